/*
 * Merges the element lists of several providers and fans each element update out to them. Listing
 * and updating both walk the nested providers in the order they were passed to the constructor. An
 * update goes to each provider that can update elements, and that provider then decides from the
 * element whether the update applies.
 */
package net.garvotec.android.apps.makeyourclock.providers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.garvotec.android.apps.makeyourclock.editor.elements.Element;

/**
 * Combines the elements of multiple providers and forwards element updates to those of them
 * that are {@link UpdatableElementProvider}s.
 */
public class CompoundProvider extends ElementsProvider implements UpdatableElementProvider {

    private ElementsProvider[] nestedProviders;


    public CompoundProvider(ElementsProvider... providers) {
        nestedProviders = providers;
    }

    @Override
    public Collection<Element> getAvailableElements() {
        // A new list is built on each call, so the result is a snapshot of the nested lists; an
        // empty provider array yields an empty list and duplicates across providers are kept.
        List<Element> elements = new ArrayList<Element>();
        for (ElementsProvider elementsProvider : nestedProviders) {
            elements.addAll(elementsProvider.getAvailableElements());
        }
        return elements;
    }

    @Override
    public void updateElement(Element element) {
        for (ElementsProvider elementsProvider : nestedProviders) {
            if(elementsProvider instanceof UpdatableElementProvider) {
                ((UpdatableElementProvider) elementsProvider).updateElement(element);
            }
        }
    }
}
