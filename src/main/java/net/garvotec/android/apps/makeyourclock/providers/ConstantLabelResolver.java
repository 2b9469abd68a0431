package net.garvotec.android.apps.makeyourclock.providers;

import net.garvotec.android.apps.makeyourclock.editor.element.Element;

/**
 * Ignores the element and always returns the resource id fixed at construction.
 */
final class ConstantLabelResolver implements ElementLabels.LabelResolver<Element> {

  final int value;

  ConstantLabelResolver(int resource) {
    this.value = resource;
  }

  @Override public int resolve(Element value) {
    return this.value;
  }
}
