/*
 * Unchecked exception that HttpClient throws on an HTTP 401; its constructor passes itself to
 * asblLFX0LGO.zimK9wrboN0H.
 */
package net.garvotec.android.apps.makeyourclock.utils;

import CTel58J.asblLFX0LGO;

public class MYCInvalidCredentialsException extends RuntimeException {

    public MYCInvalidCredentialsException() {
        super();
        asblLFX0LGO.zimK9wrboN0H(this);
    }
}
