/*
 * Loads a stored template into an Editor view and reads its clock elements to preset a 12 or 24
 * hour radio choice; it also binds a stretch check box. The listeners change the loaded elements.
 * saveDesign writes the editor's current JSON back under the same template name.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

import net.garvotec.android.apps.makeyourclock.activity.actions.LoadButtonAction;
import net.garvotec.android.apps.makeyourclock.data.DesignRegistry;
import net.garvotec.android.apps.makeyourclock.editor.Editor;
import net.garvotec.android.apps.makeyourclock.editor.element.ClockFormatElement;
import net.garvotec.android.apps.makeyourclock.editor.element.Element;
import net.garvotec.android.makeyourclock.pro.R;

/**
 * Quick options on a stored design (extra "templateName") without the full editor: 12 or 24 hour
 * clocks and stretching; saved and shown on the widgets with one button.
 */
public class TweakDesignActivity extends Activity {
    Editor designView;
    private DesignRegistry.DesignMap designs;
    private String templateName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tweak_design);
        designView = (Editor) findViewById(R.id.editor);
        designs = EditorActivity.getDesignMap(this);
        templateName = getIntent().getStringExtra("templateName");
        LoadButtonAction.loadTemplateIntoEditor(designs, templateName, designView);
        final List<Element> clocks = new ArrayList<Element>();
        // 12 hours is the default. Any single clock coded hour24 or hh24mm switches the preset to
        // 24; for example, one hour24 clock among three 12-hour ones checks 24.
        int checked = R.id.clockOption12;
        for (Element element : designView.getElements().getElements()) {
            if (element instanceof ClockFormatElement) {
                clocks.add(element);
                if ("hour24".equals(element.getCode()) || "hh24mm".equals(element.getCode())) {
                    checked = R.id.clockOption24;
                }
            }
        }
        final RadioGroup options = (RadioGroup) findViewById(R.id.rgClockOptions);
        options.check(checked);
        // The listener is attached after the preset is checked, so the preset does not fire it. It
        // receives every clock element found, so all of them change together.
        options.setOnCheckedChangeListener(new ClockOptionCheckListener(this, clocks));
        EditorActivity.bindCheckBox(findViewById(android.R.id.content), (CheckBox) findViewById(R.id.cbTweakStretch),
                new TweakBooleanSetting(this));
        findViewById(R.id.btnTweakApply).setOnClickListener(new AppRefreshClickListener(this));
    }

    void saveDesign() {
        // Overwrites the template under its own name with the editor's current elements.
        designs.putDesign(templateName, designView.getElements().toJson());
    }
}
