/*
 * Combines several element providers into one: element lists are joined in the order the providers
 * were passed, and update notifications are forwarded to each child that also listens for updates.
 */
package net.garvotec.android.apps.makeyourclock.providers;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.garvotec.android.apps.makeyourclock.editor.element.Element;

public class CompoundElementProvider extends ElementProvider implements ElementUpdateListener {

    private ElementProvider[] providers;

    public CompoundElementProvider(ElementProvider... providers) {
        this.providers = providers;
    }

    @Override
    public Collection<Element> getElements() {
        // Builds a fresh list on each call, so adding to the result does not change any child's
        // own collection.
        List<Element> elements = new ArrayList<Element>();
        for (ElementProvider provider : providers) {
            elements.addAll(provider.getElements());
        }
        return elements;
    }

    @Override
    public void onElementUpdated(Element element) {
        Log.v("MakeYourClock", "CompoundProvider: update element: " + element);
        for (ElementProvider provider : providers) {
            // Children that are not listeners are skipped silently.
            if (provider instanceof ElementUpdateListener) {
                ((ElementUpdateListener) provider).onElementUpdated(element);
            }
        }
    }
}
