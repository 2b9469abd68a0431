/*
 * Label resolver that ignores the element and always answers with the string resource id given at
 * construction.
 */
package net.garvotec.android.apps.makeyourclock.providers;

import net.garvotec.android.apps.makeyourclock.editor.element.Element;

final class ConstantLabelResolver implements ElementLabels.LabelResolver<Element> {

  final int resourceId;

  ConstantLabelResolver(int resourceId) {
    this.resourceId = resourceId;
  }

  @Override public int resolve(Element element) {
    return resourceId;
  }
}
