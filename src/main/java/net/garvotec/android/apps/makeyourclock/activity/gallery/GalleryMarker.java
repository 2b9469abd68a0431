/*
 * Empty class with no members and no behavior.
 */
package net.garvotec.android.apps.makeyourclock.activity.gallery;

class GalleryMarker {
}
