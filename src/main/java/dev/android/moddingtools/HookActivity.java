/*
 * Turns form input into native hook source text, shows it on screen and can copy it to the
 * clipboard. onCreate binds the views and attaches listeners to the four spinners, the radio group
 * and two buttons. Each spinner listener stores its label in one of the selected* fields and calls
 * handleTypeAndOffsetSelection, which shows or hides input rows based on those fields. The
 * generate button runs getTextforGeneration: it reads every input, fills in defaults, checks bool
 * values and passes sixteen strings to generateHook. generateHook picks text blocks by widget
 * type, offset type and hook mode, joins them in one StringBuilder, and the result fills Hooktext
 * for the copy button to read.
 */
package dev.android.moddingtools;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * Form screen that builds on BaseActivity. All state lives in view references and the four
 * selected* strings. Each listener is an inner class, so it reads and writes these fields
 * directly.
 */
public class HookActivity extends BaseActivity {
    /**
     * These four spinners drive both visibility and generation. getTextforGeneration reads their
     * current items again instead of using the selected* fields.
     */
    Spinner typespinner, offsettypespinner, datatypespinner, vectorspinner;
    /**
     * Holds both generated text and validation error messages, and CopyClickListener copies
     * whatever is in it, so an error message can be copied too.
     */
    TextView Hooktext;
    Button generatebtn;
    /**
     * Free-text inputs inserted verbatim into the generated text. hookvalue_x/y/z/w are read only
     * by the Toggle/CheckBox "Advance" block of generateHook.
     */
    EditText hookname, hookvalue, hookoffset, classnameInput, countnumberInput, updatenameInput, namespaceInput, hookvalue_x, hookvalue_y, hookvalue_z, hookvalue_w;
    /**
     * Spinner labels. generateHook and the visibility logic compare against these exact literals,
     * so renaming an entry here changes which branch runs.
     */
    String[] typelist, offsetlist, datalist, veclist;
    /**
     * Last label chosen in each spinner. The constructor sets them to empty strings, so the equals
     * calls in handleTypeAndOffsetSelection can run before any selection callback without
     * throwing.
     */
    String selectedType, selectedOffset, selecteddata, selectedVec ;
    /**
     * Row containers whose visibility the listeners toggle. vecvaluelayout wraps the four vector
     * component fields, so hiding it hides them all whatever their own visibility is.
     */
    LinearLayout hooknameid, hookoffsetid, hookvalueid, datatypeLayout, vectortypeLayout,  namespaceLayout, countnumberLayout, updatenameLayout, classnameLayout, vecvaluelayout;

    RadioGroup radioGroup;
    int checkedId;
    Button CopyHookBtn;



    /**
     * Fills the label arrays when the activity is constructed, which is before onCreate builds the
     * spinner adapters from them.
     */
    public HookActivity() {
        typelist = new String[]{"Toggle", "SeekBar", "CheckBox", "InputValue"};
        // The trailing comma is legal in a Java array initializer and adds no element, so this
        // list has eight entries.
        offsetlist = new String[]{"Normal", "Advance", "Field", "Void (no update)", "Void (with update)", "Hex Patching", "PlayerScale", "TeleKill",};
        datalist = new String[]{"bool", "int", "float", "short", "long", "double", "string"};
        veclist = new String[]{"Vector2", "Vector3", "Quaternion", "Disable Void", "Call Void"};
        selectedType = "";
        selectedOffset = "";
        selecteddata = "";
        selectedVec = "";
    }



    /**
     * Records the widget type (Toggle, SeekBar, CheckBox or InputValue) and recomputes which rows
     * are visible.
     */
    class TypeSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The adapter items are the typelist strings, so toString yields the exact label that
            // the later equals checks expect.
            selectedType = parent.getItemAtPosition(position).toString();
            handleTypeAndOffsetSelection();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    /**
     * Records the offset type, which decides most of the row visibility and which generateHook
     * block runs.
     */
    class OffsetTypeSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            selectedOffset = parent.getItemAtPosition(position).toString();
            handleTypeAndOffsetSelection();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }



    /**
     * Records the data type. handleTypeAndOffsetSelection reads it only in its null check.
     */
    class DataTypeSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            selecteddata = parent.getItemAtPosition(position).toString();
            handleTypeAndOffsetSelection();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    /**
     * Runs the shared visibility pass first, then applies vector-specific rules on top. The rules
     * here therefore win over anything handleTypeAndOffsetSelection set for the same views.
     */
    class VectorSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            selectedVec = parent.getItemAtPosition(position).toString();
            handleTypeAndOffsetSelection();
            // "Disable Void" hides all four component fields and the single value row together, so
            // no value can be typed for this choice.
            if(selectedVec.equals("Disable Void")){
                hookvalue_w.setVisibility(View.GONE);
                hookvalue_x.setVisibility(View.GONE);
                hookvalue_y.setVisibility(View.GONE);
                hookvalue_z.setVisibility(View.GONE);
                hookvalueid.setVisibility(View.GONE);
            } else {
                // Any other choice brings the name row back. The RadioCheckedListener path also
                // makes it visible.
                hooknameid.setVisibility(View.VISIBLE);
            }
            // The component fields match the vector width: Vector2 shows x and y, Vector3 adds z,
            // and Quaternion shows all four.
            if (selectedVec.equals("Vector2")) {
                hookvalue_w.setVisibility(View.GONE);
                hookvalue_x.setVisibility(View.VISIBLE);
                hookvalue_y.setVisibility(View.VISIBLE);
                hookvalue_z.setVisibility(View.GONE);
            } else if (selectedVec.equals("Vector3")) {
                hookvalue_w.setVisibility(View.GONE);
                hookvalue_x.setVisibility(View.VISIBLE);
                hookvalue_y.setVisibility(View.VISIBLE);
                hookvalue_z.setVisibility(View.VISIBLE);
            } else if (selectedVec.equals("Quaternion")) {
                hookvalue_w.setVisibility(View.VISIBLE);
                hookvalue_x.setVisibility(View.VISIBLE);
                hookvalue_y.setVisibility(View.VISIBLE);
                hookvalue_z.setVisibility(View.VISIBLE);
            } else if (!selectedVec.equals("Disable Void")) {
                // If none of the above conditions match, hide all vector input fields
                vecvaluelayout.setVisibility(View.GONE);
                // Given veclist, only "Call Void" reaches this branch. It gets the single value
                // row instead of component fields.
                hookvalueid.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    /**
     * Delegates to getTextforGeneration, which either writes an error or the generated text into
     * Hooktext.
     */
    class GenerateClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            getTextforGeneration();
        }
    }

    /**
     * Runs the shared visibility pass first and then sets the hook-mode rows, so these settings
     * override it. The checkedId parameter hides the field of the same name, and only the
     * parameter is compared here.
     */
    class RadioCheckedListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            handleTypeAndOffsetSelection();

            // AutoUpdate needs namespace and class name. The count row is hidden first and then
            // set again, so in effect it is hidden only when the offset type is "Field".
            if (checkedId == R.id.AutoUpdate) {

                namespaceLayout.setVisibility(View.VISIBLE);
                countnumberLayout.setVisibility(View.GONE);
                if (selectedOffset.equals("Field")) {
                    countnumberLayout.setVisibility(View.GONE);
                } else {
                    countnumberLayout.setVisibility(View.VISIBLE);
                }
                classnameLayout.setVisibility(View.VISIBLE);

            } else {
                // Any other mode restores the name, offset and value rows and hides the four
                // AutoUpdate rows. This includes updatenameLayout, even when the shared pass just
                // showed it for Field or Void (with update).
                hooknameid.setVisibility(View.VISIBLE);
                hookoffsetid.setVisibility(View.VISIBLE);
                hookvalueid.setVisibility(View.VISIBLE);
                namespaceLayout.setVisibility(View.GONE);
                countnumberLayout.setVisibility(View.GONE);
                updatenameLayout.setVisibility(View.GONE);
                classnameLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Copies the current Hooktext content as plain text. It reads the view, not a stored copy of
     * the last result.
     */
    class CopyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            final String TextToCopy = Hooktext.getText().toString();

            // Empty text returns before touching the clipboard, so no toast is shown either.
            if (TextToCopy.isEmpty()) {
                return;
            }

            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // "Copied hook" is the clip's label. The clipboard content is the full text.
            ClipData clip = ClipData.newPlainText("Copied hook", TextToCopy);
            clipboard.setPrimaryClip(clip);
            // Confirms the copy through the inherited Toast helper with a fixed message.
            Toast("Copied to clipboard");
        }
    }

    /**
     * Wires the screen. The order matters: the layout must be inflated before any findViewById
     * call, and every view must be bound before a listener can run against it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this layout, every findViewById below would return null and the later setAdapter
        // or setOnItemSelectedListener calls would throw.
        setContentView(R.layout.activity_hook);

        // Passes the toolbar, drawer and navigation view ids to the base class helper.
        setupDrawerAndToolbar(R.id.toolbar, R.id.drawer_layout, R.id.nav_view);

        typespinner = findViewById(R.id.typespinner);
        offsettypespinner = findViewById(R.id.offsettypespinner);
        datatypespinner = findViewById(R.id.datatypespinner);
        vectorspinner = findViewById(R.id.vectorspinner);
        Hooktext = findViewById(R.id.Hooktext);
        generatebtn = findViewById(R.id.generatebtn);
        hookname = findViewById(R.id.hookname);
        hookoffset = findViewById(R.id.hookoffset);
        hookvalue = findViewById(R.id.hookvalue);
        hooknameid = findViewById(R.id.hooknameid);
        hookoffsetid = findViewById(R.id.hookoffsetid);
        hookvalueid = findViewById(R.id.hookvalueid);

        radioGroup = findViewById(R.id.radioGroup);
        CopyHookBtn = findViewById(R.id.CopyHookBtn);

        // Data-type and vector-type rows swap places depending on whether the offset type is
        // "Advance".
        datatypeLayout = findViewById(R.id.datatypeLayout);
        vectortypeLayout = findViewById(R.id.vectortypeLayout);


        namespaceLayout = findViewById(R.id.namespaceLayout);
        countnumberLayout = findViewById(R.id.countnumberLayout);
        updatenameLayout = findViewById(R.id.updatenameLayout);
        classnameLayout = findViewById(R.id.classnameLayout);

        classnameInput = findViewById(R.id.classnameInput);
        namespaceInput = findViewById(R.id.namespaceInput);
        countnumberInput = findViewById(R.id.countnumberInput);
        updatenameInput = findViewById(R.id.updatenameInput);

        vecvaluelayout = findViewById(R.id.vecvaluelayout);
        hookvalue_x = findViewById(R.id.hookvalue_x);
        hookvalue_y = findViewById(R.id.hookvalue_y);
        hookvalue_z = findViewById(R.id.hookvalue_z);
        hookvalue_w = findViewById(R.id.hookvalue_w);

        // Each spinner gets an ArrayAdapter over its label array, with the platform's simple item
        // and dropdown layouts.
        ArrayAdapter<String> typeAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, typelist);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typespinner.setAdapter(typeAdapter);
        // The listener is attached after the adapter, so callbacks report positions from the
        // adapter already set.
        typespinner.setOnItemSelectedListener(new TypeSelectedListener());

        ArrayAdapter<String> offsetAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, offsetlist);
        offsetAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        offsettypespinner.setAdapter(offsetAdapter);
        offsettypespinner.setOnItemSelectedListener(new OffsetTypeSelectedListener());

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, datalist);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        datatypespinner.setAdapter(dataAdapter);
        datatypespinner.setOnItemSelectedListener(new DataTypeSelectedListener());

        ArrayAdapter<String> vectorAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, veclist);
        vectorAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        vectorspinner.setAdapter(vectorAdapter);
        vectorspinner.setOnItemSelectedListener(new VectorSelectedListener());

        // The generate, hook-mode and copy handlers are attached last, after every view they touch
        // is bound.
        generatebtn.setOnClickListener(new GenerateClickListener());
        radioGroup.setOnCheckedChangeListener(new RadioCheckedListener());
        CopyHookBtn.setOnClickListener(new CopyClickListener());
    }

    /**
     * Recomputes row visibility from selectedType, selectedOffset and selectedVec. Steps run in
     * sequence and later ones overwrite earlier ones for the same view, so the order of these
     * blocks decides what the user finally sees.
     */
    private void handleTypeAndOffsetSelection() {
        if (selectedOffset != null) {
            // "Advance" swaps the data-type row for the vector-type row and hides the single value
            // row. Component fields are shown only for Toggle and CheckBox, the only types whose
            // generated code uses x, y, z and w.
            if (selectedOffset.equals("Advance")) {
                datatypeLayout.setVisibility(View.GONE);
                vectortypeLayout.setVisibility(View.VISIBLE);
                hookvalueid.setVisibility(View.GONE);

                if(selectedType.equals("SeekBar") || selectedType.equals("InputValue")){
                    vecvaluelayout.setVisibility(View.GONE);
                }else {
                    vecvaluelayout.setVisibility(View.VISIBLE);
                }
            } else {
                // Every non-Advance offset hides the component fields and shows data type and
                // single value. Example: with "Normal" and the default "Vector2", the code below
                // makes x and y visible, but their parent layout stays hidden here.
                vecvaluelayout.setVisibility(View.GONE);
                datatypeLayout.setVisibility(View.VISIBLE);
                vectortypeLayout.setVisibility(View.GONE);
                hookvalueid.setVisibility(View.VISIBLE);
            }

            // The same vector rules as VectorSelectedListener, rerun so that changing type or
            // offset keeps them in sync. The final else also fires under "Advance" for "Disable
            // Void" or "Call Void" and shows the value row again that the Advance branch hid.
            if (selectedVec != null) {
                if (selectedVec.equals("Vector2")) {
                    hookvalue_w.setVisibility(View.GONE);
                    hookvalue_x.setVisibility(View.VISIBLE);
                    hookvalue_y.setVisibility(View.VISIBLE);
                    hookvalue_z.setVisibility(View.GONE);
                } else if (selectedVec.equals("Vector3")) {
                    hookvalue_w.setVisibility(View.GONE);
                    hookvalue_x.setVisibility(View.VISIBLE);
                    hookvalue_y.setVisibility(View.VISIBLE);
                    hookvalue_z.setVisibility(View.VISIBLE);
                } else if (selectedVec.equals("Quaternion")) {
                    hookvalue_w.setVisibility(View.VISIBLE);
                    hookvalue_x.setVisibility(View.VISIBLE);
                    hookvalue_y.setVisibility(View.VISIBLE);
                    hookvalue_z.setVisibility(View.VISIBLE);
                } else {
                    // If none of the above conditions match, hide all vector input fields
                    vecvaluelayout.setVisibility(View.GONE);
                    hookvalueid.setVisibility(View.VISIBLE);
                }

                // Only "Field" and "Void (with update)" use the update method name in
                // generateHook, so the row appears only for them.
                if (selectedOffset.equals("Field") || selectedOffset.equals("Void (with update)")) {
                    updatenameLayout.setVisibility(View.VISIBLE);
                } else {
                    updatenameLayout.setVisibility(View.GONE);
                }

                // For "Void (no update)", SeekBar and InputValue hide the value row because their
                // generated code takes the value from the runtime variable. Toggle and CheckBox
                // show it because the value is written into the code.
                if (selectedOffset.equals("Void (no update)") && (selectedType.equals("SeekBar") || selectedType.equals("InputValue"))) {
                    hookvalueid.setVisibility(View.GONE);
                } else if (selectedOffset.equals("Void (no update)") && (selectedType.equals("Toggle") || selectedType.equals("CheckBox"))) {
                    hookvalueid.setVisibility(View.VISIBLE);
                }

                // Only handle datatypeLayout if it's visible
                if (datatypeLayout.getVisibility() == View.VISIBLE && selectedType != null && selecteddata != null) {
                    if (selectedType.equals("Toggle")) {
                        if (selectedOffset.equals("Normal")) {
                        }
                    } else if (selectedType.equals("SeekBar")) {
                        if (selectedOffset.equals("Normal")) {
                        }
                    } else if (selectedType.equals("CheckBox")) {
                        if (selectedOffset.equals("Normal")) {
                        }
                    } else if (selectedType.equals("InputValue")) {
                        if (selectedOffset.equals("Normal")) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Collects every input as a string, normalizes a few of them and either writes an error and
     * stops, or stores generateHook's output in Hooktext.
     */
    private void getTextforGeneration() {
        String hookName = hookname.getText().toString();
        String type = typespinner.getSelectedItem().toString();
        String dataType = datatypespinner.getSelectedItem().toString();
        String offsetType = offsettypespinner.getSelectedItem().toString();
        String vectorType = vectorspinner.getSelectedItem().toString();
        String hookOffset = hookoffset.getText().toString();
        String className = classnameInput.getText().toString();
        String namespaceName = namespaceInput.getText().toString();
        String countNumber = countnumberInput.getText().toString();
        String w = hookvalue_w.getText().toString();
        String x = hookvalue_x.getText().toString();
        String y = hookvalue_y.getText().toString();
        String z = hookvalue_z.getText().toString();

        String hookValue = hookvalue.getText().toString();
        String updateName = updatenameInput.getText().toString();

        // getCheckedRadioButtonId returns -1 when no button is checked. hookMode then stays "",
        // and generateHook adds no registration lines because each branch compares against a
        // specific mode name.
        int selectedId = radioGroup.getCheckedRadioButtonId();
        String hookMode = "";
        if (selectedId == R.id.HookLib) {
            hookMode = "HookLib";
        } else if (selectedId == R.id.MsHook) {
            hookMode = "MsHook";
        } else if (selectedId == R.id.AutoUpdate) {
            hookMode = "AutoUpdate";
        }

        // An empty count becomes "0", so the generated GetMethodOffsetByName call always gets a
        // numeric second argument.
        if (countNumber.isEmpty()) {
            countNumber = "0";
        }

        // An empty update name defaults to "Update" only for the "Field" offset type. Every other
        // type keeps an empty string.
        if (updateName.isEmpty()) {
            if (offsetType.equals("Field")) {
                updateName = "Update";
            } else {
                updateName = "";
            }
        }

        // Bool values are checked only for Toggle or CheckBox with bool data and one of the four
        // listed offset types. Example: "1" becomes "true", "0" becomes "false", and "True" or
        // "yes" writes the error and generates nothing because the check is case-sensitive. Other
        // data types pass through unchecked and are inserted verbatim.
        if ((offsetType.equals("Normal") || offsetType.equals("Field") || offsetType.equals("Void (no update)") || offsetType.equals("Void (with update)")) && (type.equals("Toggle") || type.equals("CheckBox")) && dataType.equals("bool")) {
            if (hookValue.equals("true") || hookValue.equals("false") || hookValue.equals("0") || hookValue.equals("1")) {
                if (hookValue.equals("0")) {
                    hookValue = "false";
                } else if (hookValue.equals("1")) {
                    hookValue = "true";
                }
            } else {
                Hooktext.setText("Error: Bool value must be true, false, 0, or 1.");
                return;
            }
        }


        // The argument order must match generateHook's parameter list exactly, since all sixteen
        // are Strings and the compiler cannot catch a swap.
        String generatedHook = generateHook(hookName, type, dataType, offsetType, hookOffset, hookValue, hookMode, vectorType, className, namespaceName, countNumber, w, x, y, z, updateName);
        Hooktext.setText(generatedHook);
    }

    /**
     * Builds the text by appending fixed fragments around the user's strings. Each guarded block
     * below pairs a widget-type group with one offset type, so at most one block runs per call.
     * Within a block the hook body comes first, then the feature entry, the mode-specific
     * registration lines and a switch case line.
     */
    private String generateHook(String hookName, String type, String dataType, String offsetType, String offset, String value, String Hookmode, String vectorType, String classname, String namespacename, String methodcountnumber, String w, String x, String y, String z, String updatename) {
        StringBuilder builder = new StringBuilder();

        // For Toggles and CheckBoxes
        if (("Toggle".equals(type) || "CheckBox".equals(type)) && "Normal".equals(offsetType)) {
            // The flag starts false. The "case 1" line appended at the end of this block sets it
            // from the widget's boolean.
            builder.append("bool Is").append(hookName).append(" = false;\n\n");


            // For string data, the replacement returns a runtime string built from the user's
            // value placed inside quotes, and only when the flag is set.
            if(dataType.equals("string")){
                builder.append("monoString* (*old_").append(hookName).append(")(void *instance);\n").append("monoString* ").append(hookName).append("(void *instance) {\n").append("    if (instance != NULL) {\n").append("        if (Is").append(hookName).append(") {\n").append("            return CreateIl2cppString(\"").append(value).append("\");\n").append("        }\n").append("    }\n").append("    return old_").append(hookName).append("(instance);\n").append("}\n\n");

            }else {
                // For other data types the value is inlined as a literal. Example: int, name
                // "Speed", value 5 gives "int Speed(void *instance)" returning 5 while IsSpeed is
                // true, otherwise old_Speed(instance).
                builder.append(dataType).append(" (*old_").append(hookName).append(")(void *instance);\n").
                        append(dataType).append(" ").append(hookName).append("(void *instance) {\n").
                        append("    if (instance != NULL && Is").append(hookName).append(") {\n").
                        append("        return ").append(value).append(";\n").
                        append("    }\n").
                        append("    return old_").append(hookName).append("(instance);\n").append("}\n\n");

            }

            // The leading number in this entry matches the "case 1:" label emitted below. Example:
            // a Toggle named Speed gives "1_Toggle_UseSpeed".
            builder.append("OBFUSCATE(\"1_").append(type).append("_Use").append(hookName).append("\"),\n\n");

            // HookLib passes the offset as a quoted string. MsHook passes it unquoted to
            // getAbsoluteAddress. AutoUpdate treats the offset field as a method name, looked up
            // on the loaded class together with the count.
            if (Hookmode.equals("HookLib")) {
                builder.append("HOOK_LIB(\"libil2cpp.so\", \"").append(offset).append("\", ").append(hookName).append(", old_").append(hookName).append(");\n\n\n");

            } else if (Hookmode.equals("MsHook")) {
                builder.append("MSHookFunction((void *)getAbsoluteAddress(\"libil2cpp.so\", ").append(offset).append("), (void *) ").append(hookName).append(", (void **) &old_").append(hookName).append(");\n\n\n");
            } else if (Hookmode.equals("AutoUpdate")) {
                builder.append("auto Player").append(classname).append(" = new LoadClass(\"").append(namespacename).append("\", OBFUSCATE(\"").append(classname).append("\"));\n\n");
                builder.append("DWORD Get").append(hookName).append(" = Player").append(classname).append("->GetMethodOffsetByName(OBFUSCATE(\"").append(offset).append("\"), ").append(methodcountnumber).append(");\n\n");
                builder.append("MSHookFunction((void *)(\"libil2cpp.so\", Get").append(hookName).append("), (void *) ").append(hookName).append(", (void **) &old_").append(hookName).append(");\n\n\n");
            }

            // Connects the menu index to the flag. The same index appears in the feature entry
            // above.
            builder.append("case 1:\n").append("    Is").append(hookName).append(" = boolean;\n").append("    break;\n");
        }

        // For SeekBars and Number Inputs
        if (("SeekBar".equals(type) || "InputValue".equals(type)) && "Normal".equals(offsetType)) {
            // A bool cannot drive a numeric widget, so the output is only this message.
            if (dataType.equals("bool")) {
                builder.append("opps.. cant hook bool as seekbar or input value😢");
            } else {
                // With a string type, a SeekBar gets only a comment line, while InputValue gets a
                // string-returning hook controlled by a bool flag.
                if (dataType.equals("string")) {
                    if (type.equals("SeekBar")) {
                        builder.append("// Cannot hook string with SeekBar.\n");
                    } else {
                        builder.append("bool Is").append(hookName).append(" = false;\n\n").append("monoString* (*old_").append(hookName).append(")(void *instance);\n").append("monoString* ").append(hookName).append("(void *instance) {\n").append("    if (instance != NULL) {\n").append("        if (Is").append(hookName).append(") {\n").append("            return CreateIl2cppString(\"").append(value).append("\");\n").append("        }\n").append("    }\n").append("    return old_").append(hookName).append("(instance);\n").append("}\n\n");

                        if (Hookmode.equals("HookLib")) {
                            builder.append("HOOK_LIB(\"libil2cpp.so\", \"").append(offset).append("\", ").append(hookName).append(", old_").append(hookName).append(");\n\n\n");

                        } else if (Hookmode.equals("MsHook")) {
                            builder.append("MSHookFunction((void *)getAbsoluteAddress(\"libil2cpp.so\", ").append(offset).append("), (void *) ").append(hookName).append(", (void **) &old_").append(hookName).append(");\n\n\n");
                        } else if (Hookmode.equals("AutoUpdate")) {
                            builder.append("auto Player").append(classname).append(" = new LoadClass(\"").append(namespacename).append("\", OBFUSCATE(\"").append(classname).append("\"));\n\n");
                            builder.append("DWORD Get").append(hookName).append(" = Player").append(classname).append("->GetMethodOffsetByName(OBFUSCATE(\"").append(offset).append("\"), ").append(methodcountnumber).append(");\n\n").append("MSHookFunction((void *)(\"libil2cpp.so\", ").append("Get").append(hookName).append("), (void *) ").append(hookName).append(", (void **) &old_").append(hookName).append(");\n\n\n");
                        }

                        builder.append("case 1:\n").append("    Is").append(hookName).append(" = value;\n").append("    break;");
                    }
                } else {
                    // For numeric data, the Is variable has the chosen data type and starts at 0.
                    // The replacement returns it cast to that type only when it is above 0.
                    // Example: a SeekBar left at 0 keeps the original result.
                    builder.append(dataType).append(" Is").append(hookName).append(" = 0;\n\n")
                            .append(dataType).append(" (*old_").append(hookName).append(")(void *instance);\n")
                            .append(dataType).append(" ").append(hookName).append("(void *instance) {\n")
                            .append("\tif (instance != NULL && Is").append(hookName).append(" > 0) {\n")
                            .append("\t\treturn (").append(dataType).append(") Is").append(hookName).append(";\n")
                            .append("\t}\n").append("\treturn old_").append(hookName).append("(instance);\n").append("}\n\n\n");

                    // Only SeekBar entries get the "_1_100" suffix. InputValue entries stay bare.
                    if (type.equals("SeekBar")) {
                        builder.append("OBFUSCATE(\"1_").append(type).append("_Use").append(hookName).append("_1_100\"),\n\n");
                    } else {
                        builder.append("OBFUSCATE(\"1_").append(type).append("_Use").append(hookName).append("\"),\n\n");
                    }

                    if (Hookmode.equals("HookLib")) {
                        builder.append("HOOK_LIB(\"libil2cpp.so\", \"").append(offset).append("\", ").append(hookName).append(", old_").append(hookName).append(");\n\n\n");
                    } else if (Hookmode.equals("MsHook")) {
                        builder.append("MSHookFunction((void *)getAbsoluteAddress(\"libil2cpp.so\", ").append(offset).append("), (void *) ").append(hookName).append(", (void **) &old_").append(hookName).append(");\n\n\n");
                    } else if (Hookmode.equals("AutoUpdate")) {
                        builder.append("auto Player").append(classname).append(" = new LoadClass(\"").append(namespacename).append("\", OBFUSCATE(\"").append(classname).append("\"));\n\n");
                        builder.append("DWORD Get").append(hookName).append(" = Player").append(classname).append("->GetMethodOffsetByName(OBFUSCATE(\"").append(offset).append("\"), ").append(methodcountnumber).append(");\n\n").append("MSHookFunction((void *)(\"libil2cpp.so\", ").append("Get").append(hookName).append("), (void *) ").append(hookName).append(", (void **) &old_").append(hookName).append(");\n\n\n");
                    }

                    builder.append("case 1:\n").append("    Is").append(hookName).append(" = value;\n").append("    break;");
                }
            }
        }

        // For Toggle and Checkbox with Advance offset type
        if (("Toggle".equals(type) || "CheckBox".equals(type)) && "Advance".equals(offsetType)) {
            // Advance with a toggle returns a fixed vector whose components come from the x, y, z
            // and w inputs. The return type is the vector label itself.
            builder.append("bool Is").append(hookName).append(" = false;\n\n");
            builder.append(vectorType).append(" (*old_").append(hookName).append(")(void *instance);\n");
            builder.append(vectorType).append(" ").append(hookName).append("(void *instance) {\n").append("    if (instance != NULL) {\n").append("        if (Is").append(hookName).append(") {\n");

            // Each component gets an "f" suffix. Example: Vector2 with x=1, y=2 gives "return
            // Vector2{1f, 2f};". Any label other than Quaternion or Vector3, including "Disable
            // Void" and "Call Void", takes the two-component form.
            if (vectorType.equals("Quaternion")) {
                builder.append("            return ").append(vectorType).append("{").append(x).append("f, ").append(y).append("f, ").append(z).append("f, ").append(w).append("f};\n");
            } else if (vectorType.equals("Vector3")) {
                builder.append("            return ").append(vectorType).append("{").append(x).append("f, ").append(y).append("f, ").append(z).append("f};\n");
            } else {
                builder.append("            return ").append(vectorType).append("{").append(x).append("f, ").append(y).append("f};\n");
            }

            builder.append("        }\n").append("    }\n").append("    return old_").append(hookName).append("(instance);\n").append("}\n\n");

            builder.append("OBFUSCATE(\"1_").append(type).append("_Use").append(hookName).append("\"),\n\n");

            if (Hookmode.equals("HookLib")) {
                builder.append("HOOK_LIB(\"libil2cpp.so\", \"").append(offset).append("\", ").append(hookName).append(", old_").append(hookName).append(");\n\n\n");
            } else if (Hookmode.equals("MsHook")) {
                builder.append("MSHookFunction((void *)getAbsoluteAddress(\"libil2cpp.so\", ").append(offset).append("), (void *) ").append(hookName).append(", (void **) &old_").append(hookName).append(");\n\n\n");
            } else if (Hookmode.equals("AutoUpdate")) {
                builder.append("auto Player").append(classname).append(" = new LoadClass(\"").append(namespacename).append("\", OBFUSCATE(\"").append(classname).append("\"));\n\n");
                builder.append("DWORD Get").append(hookName).append(" = Player").append(classname).append("->GetMethodOffsetByName(OBFUSCATE(\"").append(offset).append("\"), ").append(methodcountnumber).append(");\n\n").append("MSHookFunction((void *)(\"libil2cpp.so\", Get").append(hookName).append("), (void *) ").append(hookName).append(", (void **) &old_").append(hookName).append(");\n\n\n");
            }

            builder.append("case 1:\n").append("    Is").append(hookName).append(" = boolean;\n").append("    break;");
        }

        // Numeric widgets with Advance take vector components at runtime instead of from the x, y,
        // z and w inputs.
        if (("SeekBar".equals(type) || "InputValue".equals(type)) && "Advance".equals(offsetType) ) {
            if (type.equals("InputValue")) {
                // InputValue uses a bool flag plus one float per component, each starting at 0.1.
                builder.append("bool Is").append(hookName).append(" = false;\n");

                // The final else covers Quaternion and also the two void labels, so those get four
                // variables.
                if (vectorType.equals("Vector2")) {
                    builder.append("float ").append(hookName).append("X = 0.1;\n").append("float ").append(hookName).append("Y = 0.1;\n\n\n");
                } else if (vectorType.equals("Vector3")) {
                    builder.append("float ").append(hookName).append("X = 0.1;\n").append("float ").append(hookName).append("Y = 0.1;\n").append("float ").append(hookName).append("Z = 0.1;\n\n\n");
                } else {
                    builder.append("float ").append(hookName).append("X = 0.1;\n").append("float ").append(hookName).append("Y = 0.1;\n").append("float ").append(hookName).append("Z = 0.1;\n").append("float ").append(hookName).append("W = 0.1;\n\n\n");
                }

                builder.append(vectorType).append(" (*old_").append(hookName).append(")(void *instance);\n").append(vectorType).append(" ").append(hookName).append("(void *instance) {\n").append("\t\t if(instance != NULL) {\n");
                // The override applies only when the flag is on and at least one component is
                // above its starting value of 0.1.
                builder.append("\t\t\tif (Is").append(hookName).append(" && (");

                if (vectorType.equals("Vector2")) {
                    builder.append(hookName).append("X > 0.1 || ").append(hookName).append("Y > 0.1)) {\n").append("\t\t return ").append(vectorType).append("{").append(hookName).append("X, ").append(hookName).append("Y};\n");
                } else if (vectorType.equals("Vector3")) {
                    builder.append(hookName).append("X > 0.1 || ").append(hookName).append("Y > 0.1 || ").append(hookName).append("Z > 0.1)) {\n").append("\t\t return ").append(vectorType).append("{").append(hookName).append("X, ").append(hookName).append("Y, ").append(hookName).append("Z};\n");
                } else {
                    builder.append(hookName).append("X > 0.1 || ").append(hookName).append("Y > 0.1 || ").append(hookName).append("Z > 0.1 || ").append(hookName).append("W > 0.1)) {\n").append("\t\t return ").append(vectorType).append("{").append(hookName).append("X, ").append(hookName).append("Y, ").append(hookName).append("Z, ").append(hookName).append("W};\n");
                }

                builder.append("\t}\n\t}\n").append("  return old_").append(hookName).append("(instance);\n}\n\n\n");

                // Index 0 is the enable toggle, and indexes 1 to 4 are the component inputs. These
                // numbers line up with the case labels emitted below. Example: Vector3 produces
                // entries 0 to 3 and cases 0 to 3.
                builder.append("OBFUSCATE(\"0_Toggle_Use").append(hookName).append("\"),\n\n");

                if (vectorType.equals("Vector2")) {
                    builder.append("OBFUSCATE(\"1_").append(type).append("_Input X value\"),\n").append("OBFUSCATE(\"2_").append(type).append("_Input Y value\"),\n\n");
                } else if (vectorType.equals("Vector3")) {
                    builder.append("OBFUSCATE(\"1_").append(type).append("_Input X value\"),\n").append("OBFUSCATE(\"2_").append(type).append("_Input Y value\"),\n").append("OBFUSCATE(\"3_").append(type).append("_Input Z value\"),\n\n");
                } else {
                    builder.append("OBFUSCATE(\"1_").append(type).append("_Input X value\"),\n").append("OBFUSCATE(\"2_").append(type).append("_Input Y value\"),\n").append("OBFUSCATE(\"3_").append(type).append("_Input Z value\"),\n").append("OBFUSCATE(\"4_").append(type).append("_Input W value\"),\n\n");
                }

                if (Hookmode.equals("HookLib")) {
                    builder.append("HOOK_LIB(\"libil2cpp.so\", \"").append(offset).append("\", ").append(hookName).append(", old_").append(hookName).append(");\n\n\n");

                } else if (Hookmode.equals("MsHook")) {
                    builder.append("MSHookFunction((void *)getAbsoluteAddress(\"libil2cpp.so\", ").append(offset).append("), (void *) ").append(hookName).append(", (void **) &old_").append(hookName).append(");\n\n\n");
                } else if (Hookmode.equals("AutoUpdate")) {
                    builder.append("auto Player").append(classname).append(" = new LoadClass(\"").append(namespacename).append("\", OBFUSCATE(\"").append(classname).append("\"));\n\n");
                    builder.append("DWORD Get").append(hookName).append(" = Player").append(classname).append("->GetMethodOffsetByName(OBFUSCATE(\"").append(offset).append("\"), ").append(methodcountnumber).append(");\n\n").append("MSHookFunction((void *)(\"libil2cpp.so\", Get").append(hookName).append("), (void *) ").append(hookName).append(", (void **) &old_").append(hookName).append(");\n\n\n");
                }

                // Case 0 sets the flag and each further case stores the widget value in one
                // component. The case count follows the same vector-type branches as the entries.
                builder.append("case 0:\n").append("    Is").append(hookName).append(" = boolean;\n").append("    break;\n");

                if (vectorType.equals("Vector2")) {
                    builder.append("case 1:\n").append("    ").append(hookName).append("X = value;\n").append("    break;\n");
                    builder.append("case 2:\n").append("    ").append(hookName).append("Y = value;\n").append("    break;\n");
                } else if (vectorType.equals("Vector3")) {
                    builder.append("case 1:\n").append("    ").append(hookName).append("X = value;\n").append("    break;\n");
                    builder.append("case 2:\n").append("    ").append(hookName).append("Y = value;\n").append("    break;");
                    builder.append("case 3:\n").append("    ").append(hookName).append("Z = value;\n").append("    break;\n");
                } else {
                    builder.append("case 1:\n").append("    ").append(hookName).append("X = value;\n").append("    break;\n");
                    builder.append("case 2:\n").append("    ").append(hookName).append("Y = value;\n").append("    break;\n");
                    builder.append("case 3:\n").append("    ").append(hookName).append("Z = value;\n").append("    break;\n");
                    builder.append("case 4:\n").append("    ").append(hookName).append("W = value;\n").append("    break;\n");
                }
            }

            // A SeekBar uses a single vector-typed variable Is<name> and returns it whenever any
            // component is above zero. One "case 1" assigns the slider value to it.
            if (type.equals("SeekBar")) {

                builder.append(vectorType).append(" Is").append(hookName).append(";\n\n");
                builder.append(vectorType).append(" (*old_").append(hookName).append(")(void *instance);\n").append(vectorType).append(" ").append(hookName).append("(void *instance) {\n").append("    if (instance != NULL && (");

                if (vectorType.equals("Vector2")) {
                    builder.append("Is").append(hookName).append(".x > 0.0f || ").append("Is").append(hookName).append(".y > 0.0f)) {\n");
                } else if (vectorType.equals("Vector3")) {
                    builder.append("Is").append(hookName).append(".x > 0.0f || ").append("Is").append(hookName).append(".y > 0.0f || ").append("Is").append(hookName).append(".z > 0.0f)) {\n");
                } else {
                    builder.append("Is").append(hookName).append(".x > 0.0f || ").append("Is").append(hookName).append(".y > 0.0f || ").append("Is").append(hookName).append(".z > 0.0f || ").append("Is").append(hookName).append(".w > 0.1)) {\n");
                }

                builder.append("        return Is").append(hookName).append(";\n").append("    }\n").append("    return old_").append(hookName).append("(instance);\n").append("}\n\n");

                builder.append("OBFUSCATE(\"1_").append(type).append("_Use").append(hookName).append("_1_100\"),\n");

                // In this block, AutoUpdate wraps the looked-up method offset in
                // getAbsoluteAddress. The other AutoUpdate branches cast the offset variable
                // directly.
                if (Hookmode.equals("HookLib")) {
                    builder.append("HOOK_LIB(\"libil2cpp.so\", \"").append(offset).append("\", ").append(hookName).append(", old_").append(hookName).append(");\n\n");
                } else if (Hookmode.equals("MsHook")) {
                    builder.append("MSHookFunction((void *)getAbsoluteAddress(\"libil2cpp.so\", ").append(offset).append("), (void *) ").append(hookName).append(", (void **) &old_").append(hookName).append(");\n\n");
                } else if (Hookmode.equals("AutoUpdate")) {
                    builder.append("auto Player").append(classname).append(" = new LoadClass(\"").append(namespacename).append("\", OBFUSCATE(\"").append(classname).append("\"));\n");
                    builder.append("DWORD Get").append(hookName).append(" = Player").append(classname).append("->GetMethodOffsetByName(OBFUSCATE(\"").append(offset).append("\"), ").append(methodcountnumber).append(");\n");
                    builder.append("MSHookFunction((void *)getAbsoluteAddress(\"libil2cpp.so\", Get").append(hookName).append("), (void *) ").append(hookName).append(", (void **) &old_").append(hookName).append(");\n\n");
                }

                builder.append("case 1:\n").append("    Is").append(hookName).append(" = value;\n").append("    break;\n");

            }


        }

        // For Toggle and Checkbox with Field offset type
        if (("Toggle".equals(type) || "CheckBox".equals(type)) && "Field".equals(offsetType)) {
            // Field mode hooks a void method and, while the flag is on, writes the value into the
            // instance at the given offset before calling the original. String data writes a newly
            // created runtime string there.
            if (dataType.equals("string")) {
                builder.append("bool Is").append(hookName).append(" = false;\n\n").append("void (*old_").append(hookName).append(")(void *instance);\n").append("void ").append(hookName).append("(void *instance) {\n").append("\tif (instance != NULL) {\n").append("\t\tif (Is").append(hookName).append(") {\n").append("\t\t\t*(monoString* *)((uint64_t)instance + ").append(offset).append(") = CreateIl2cppString(\"").append(value).append("\");\n").append("\t\t}\n").append("\t}\n").append("\treturn old_").append(hookName).append("(instance);\n").append("}\n\n\n");
            } else {
                builder.append("bool Is").append(hookName).append(" = false;\n\n").append("void (*old_").append(hookName).append(")(void *instance);\n").append("void ").append(hookName).append("(void *instance) {\n").append("\tif (instance != NULL) {\n").append("\t\tif (Is").append(hookName).append(") {\n");
                
                // AutoUpdate treats the offset input as a field name and writes at instance +
                // Get<offset>, the variable declared by the GetFieldOffset line further down.
                // Example: offset "speed" gives "Getspeed".
                if (Hookmode.equals("AutoUpdate")) {
                    builder.append("\t*(").append(dataType).append(" *)((uint64_t)instance + Get").append(offset).append(") = ").append(value).append(";\n");
                } else {
                    builder.append("\t*(").append(dataType).append(" *)((uint64_t)instance + ").append(offset).append(") = ").append(value).append(";\n");
                }

                builder.append("}\n    }\n");

                builder.append("    return old_").append(hookName).append("(instance);\n").append("}\n\n");
            }

            // Field entries for toggles always carry the "_1_100" suffix.
            builder.append("OBFUSCATE(\"1_").append(type).append("_Use").append(hookName).append("_1_100\"),\n\n\n");

            // The hooked method comes from updatename, not the offset. With the default set in
            // getTextforGeneration, HookLib would register on "Update".
            if (Hookmode.equals("HookLib")) {
                builder.append("HOOK_LIB(\"libil2cpp.so\", \"").append(updatename).append("\", ").append(hookName).append(", old_").append(hookName).append(");\n\n\n");
            } else if (Hookmode.equals("MsHook")) {
                builder.append("MSHookFunction((void *)getAbsoluteAddress(\"libil2cpp.so\", ").append(updatename).append("), (void *) ").append(hookName).append(", (void **) &old_").append(hookName).append(");\n\n\n");
            } else if (Hookmode.equals("AutoUpdate")) {
                builder.append("auto Player").append(classname).append(" = new LoadClass(\"").append(namespacename).append("\", OBFUSCATE(\"").append(classname).append("\"));\n");
                // AutoUpdate needs two lookups: a field offset by name for the write, and the
                // update method by name and count for the hook target.
                builder.append("DWORD Get").append(offset).append(" = Player").append(classname).append("->GetFieldOffset(OBFUSCATE(\"").append(offset).append("\"));\n");
                builder.append("uintptr_t Update = Player").append(classname).append("->GetMethodOffsetByName(OBFUSCATE(\"").append(updatename).append("\"), ").append(methodcountnumber).append(");\n\n\n");
                builder.append("MSHookFunction((void *)(Update), (void *) ").append(hookName).append(", (void **) &old_").append(hookName).append(");\n\n\n");
            }

            builder.append("case 1:\n").append("\tIs").append(hookName).append(" = boolean;\n").append("\tbreak;");
        }

        // For SeekBar and Number Input with Field Offset type
        if (("SeekBar".equals(type) || "InputValue".equals(type)) && "Field".equals(offsetType)) {
            // As in the Normal block, bool data with a numeric widget produces only the message.
            if (dataType.equals("bool")) {
                builder.append("opps.. cant hook bool as seekbar or input value😢");
            } else {
                if ("string".equals(dataType) || "SeekBar".equals(offsetType)) {
                    builder.append("// Cannot hook string with SeekBar.\n");
                } else {
                    // The numeric field hook writes Is<name> into the field on each call while it
                    // is above 0. At 0 or below, the field is left as it is.
                    builder.append(dataType).append(" Is").append(hookName).append(" = 0;\n\n").append("void (*old_").append(hookName).append(")(void *instance);\n").append("void ").append(hookName).append("(void *instance) {\n").append("\tif (instance != NULL) {\n").append("\t\tif (Is").append(hookName).append(" > 0) {\n");

                    if (Hookmode.equals("AutoUpdate")) {
                        builder.append("\t*(").append(dataType).append(" *)((uint64_t)instance + Get").append(offset).append(") = Is").append(hookName).append(";\n");
                    } else {
                        builder.append("\t*(").append(dataType).append(" *)((uint64_t)instance + ").append(offset).append(") = Is").append(hookName).append(";\n");
                    }

                    builder.append("\t\t}\n").append("\t}\n").append("\treturn old_").append(hookName).append("(instance);\n").append("}\n\n");

                    if ("SeekBar".equals(type)) {
                        builder.append("OBFUSCATE(\"1_").append(type).append("_Use").append(hookName).append("_1_100\"),\n\n\n");
                    } else {
                        builder.append("OBFUSCATE(\"1_").append(type).append("_Use").append(hookName).append("\"),\n\n\n");

                    }

                    if (Hookmode.equals("HookLib")) {
                        builder.append("HOOK_LIB(\"libil2cpp.so\", \"").append(updatename).append("\", ").append(hookName).append(", old_").append(hookName).append(");\n\n\n");
                    } else if (Hookmode.equals("MsHook")) {
                        builder.append("MSHookFunction((void *)getAbsoluteAddress(\"libil2cpp.so\", ").append(updatename).append("), (void *) ").append(hookName).append(", (void **) &old_").append(hookName).append(");\n\n\n");
                    } else if (Hookmode.equals("AutoUpdate")) {
                        builder.append("auto Player").append(classname).append(" = new LoadClass(\"").append(namespacename).append("\", OBFUSCATE(\"").append(classname).append("\"));\n");
                        builder.append("DWORD Get").append(offset).append(" = Player").append(classname).append("->GetFieldOffset(OBFUSCATE(\"").append(offset).append("\"));\n");
                        builder.append("uintptr_t Update = Player").append(classname).append("->GetMethodOffsetByName(OBFUSCATE(\"").append(updatename).append("\"), ").append(methodcountnumber).append(");\n\n\n");
                        builder.append("MSHookFunction((void *)(Update), (void *) ").append(hookName).append(", (void **) &old_").append(hookName).append(");\n\n\n");
                    }

                    builder.append("case 1:\n").append("\tIs").append(hookName).append(" = value;\n").append("\tbreak;");
                }
            }
        }

        // Void (no update) hooks a method that takes one argument of the data type. While the flag
        // is on, it calls the original with the configured value and returns. Otherwise it
        // forwards the caller's value.
        if (offsetType.equals("Void (no update)") && (type.equals("Toggle") || type.equals("CheckBox"))){
            builder.append("bool Is").append(hookName).append(" = false;\n\n");
            if ("Toggle".equals(type) || "CheckBox".equals(type)) {
                builder.append("void (*old_").append(hookName).append(")(void *instance, ").append(dataType).append(" value);\n")
                        .append("void ").append(hookName).append("(void *instance, ").append(dataType).append(" value) {\n")
                        .append("   if (instance != NULL) {\n").append("        if (Is").append(hookName).append(") {\n").append("            old_").append(hookName).append("(instance, ").append(value).append(");\n")
                        .append("            return;\n").append("        }\n")
                        .append("    }\n").append("    return old_").append(hookName).append("(instance, value);\n").append("}\n\n");
            }

            builder.append("OBFUSCATE(\"1_").append(type).append("_Use").append(hookName).append("\"),\n\n\n");

            if (Hookmode.equals("HookLib")) {
                builder.append("HOOK_LIB(\"libil2cpp.so\", \"").append(offset).append("\", ").append(hookName).append(", old_").append(hookName).append(");\n\n\n");
            } else if (Hookmode.equals("MsHook")) {
                builder.append("MSHookFunction((void *)getAbsoluteAddress(\"libil2cpp.so\", ").append(offset).append("), (void *) ").append(hookName).append(", (void **) &old_").append(hookName).append(");\n\n\n");
            } else if (Hookmode.equals("AutoUpdate")) {
                builder.append("auto Player").append(classname).append(" = new LoadClass(\"").append(namespacename).append("\", OBFUSCATE(\"").append(classname).append("\"));\n");
                // AutoUpdate looks up the offset input as a method name, stores it in Get<offset>
                // and hooks that address directly.
                builder.append("DWORD Get").append(offset).append(" = Player").append(classname).append("->GetMethodOffsetByName(OBFUSCATE(\"").append(offset).append("\"), ").append(methodcountnumber).append(");\n\n\n");
                builder.append("MSHookFunction((void *)(Get").append(offset).append("), (void *) ").append(hookName).append(", (void **) &old_").append(hookName).append(");\n\n\n");
            }

            builder.append("case 1:\n").append("\tIs").append(hookName).append(" = value;\n").append("\tbreak;");
        }

        // Numeric widgets with Void (no update) return the message right away for bool data.
        // Otherwise they declare Is<name> of the data type.
        if (("SeekBar".equals(type) || "InputValue".equals(type)) && "Void (no update)".equals(offsetType)) {
            if (dataType.equals("bool")) {
                builder.append("opps.. cant hook bool as seekbar or input value😢");
                return builder.toString();
            }else {
                builder.append(dataType).append(" Is").append(hookName).append(" = 0;\n\n");
            }

            // While Is<name> is above 0, it replaces the argument passed to the original.
            // Otherwise the caller's argument goes through unchanged.
            builder.append("void (*old_").append(hookName).append(")(void *instance, ").append(dataType).append(" value);\n")
                    .append("void ").append(hookName).append("(void *instance, ").append(dataType).append(" value) {\n")
                    .append("    if (instance != NULL) {\n").append("        if (Is").append(hookName).append(" > 0) {\n").append("            old_").append(hookName).append("(instance, Is").append(hookName).append(");\n")
                    .append("            return;\n").append("        }\n")
                    .append("    }\n").append("    return old_").append(hookName).append("(instance, value);\n").append("}\n\n");

            builder.append("OBFUSCATE(\"1_").append(type).append("_Use").append(hookName).append("\"),\n\n\n");

            if (Hookmode.equals("HookLib")) {
                builder.append("HOOK_LIB(\"libil2cpp.so\", \"").append(offset).append("\", ").append(hookName).append(", old_").append(hookName).append(");\n\n\n");
            } else if (Hookmode.equals("MsHook")) {
                builder.append("MSHookFunction((void *)getAbsoluteAddress(\"libil2cpp.so\", ").append(offset).append("), (void *) ").append(hookName).append(", (void **) &old_").append(hookName).append(");\n\n\n");
            } else if (Hookmode.equals("AutoUpdate")) {
                builder.append("auto Player").append(classname).append(" = new LoadClass(\"").append(namespacename).append("\", OBFUSCATE(\"").append(classname).append("\"));\n");
                builder.append("DWORD Get").append(offset).append(" = Player").append(classname).append("->GetMethodOffsetByName(OBFUSCATE(\"").append(offset).append("\"), ").append(methodcountnumber).append(");\n\n\n");
                builder.append("MSHookFunction((void *)(Get").append(offset).append("), (void *) ").append(hookName).append(", (void **) &old_").append(hookName).append(");\n\n\n");
            }

            builder.append("case 1:\n").append("    Is").append(hookName).append(" = value;\n").append("    break;");
        }

        //For Void (with update)
        if (offsetType.equals("Void (with update)") && (type.equals("Toggle") || type.equals("CheckBox"))) {
            // Declares a plain function pointer named after the hook for the target method, and
            // hooks a separate updatehook<name> on the update method. Each update call then
            // invokes the target with the configured value while the flag is on.
            builder.append("bool Is").append(hookName).append(" = false;\n\n").append("void (*").append(hookName).append(")(void *instance, ").append(dataType).append(" value);\n").append("void (*old_updatehook").append(hookName).append(")(void *instance);\n").append("void updatehook").append(hookName).append("(void *instance) {\n").append("\t if (instance != NULL) {\n").append("\t\t if (Is").append(hookName).append(") {\n").append("\t\t\t ").append(hookName).append("(instance, ").append(value).append(");\n").append("\t }\n }\n").append(" return old_updatehook").append(hookName).append("(instance);\n}\n\n");

            if (Hookmode.equals("HookLib")) {
                // The pointer is assigned by casting the offset text, and the hook goes on the
                // update method named by updatename.
                builder.append(hookName).append(" = (void (*) (void *, ").append(dataType).append("))(").append(offset).append(");\n\n");
                builder.append("HOOK_LIB(\"libil2cpp.so\", \"").append(updatename).append("\", updatehook").append(hookName).append(", old_updatehook").append(hookName).append(");\n\n\n");
            } else if (Hookmode.equals("MsHook")) {
                builder.append(hookName).append(" = (void (*) (void *, ").append(dataType).append("))(").append(offset).append(");\n\n");
                builder.append("MSHookFunction((void *)getAbsoluteAddress(\"libil2cpp.so\", ").append(updatename).append("), (void *) updatehook").append(hookName).append(", (void **) &old_updatehook").append(hookName).append(");\n\n\n");
            } else if (Hookmode.equals("AutoUpdate")) {
                builder.append("auto Player").append(classname).append(" = new LoadClass(\"").append(namespacename).append("\", OBFUSCATE(\"").append(classname).append("\"));\n");
                // AutoUpdate looks up the target method by name with the user's count. The update
                // method lookup always passes 0 as its count.
                builder.append("DWORD Get").append(offset).append(" = Player").append(classname).append("->GetMethodOffsetByName(OBFUSCATE(\"").append(offset).append("\"), ").append(methodcountnumber).append(");\n\n\n");
                builder.append(hookName).append(" = (void (*) (void *, ").append(dataType).append("))(Get").append(offset).append(");\n\n");
                builder.append("DWORD Update").append(hookName).append(" = Player").append(classname).append("->GetMethodOffsetByName(OBFUSCATE(\"").append(updatename).append("\"), 0);\n\n");
                builder.append("MSHookFunction((void *)(Update").append(hookName).append("), (void *) updatehook").append(hookName).append(",(void **) &old_updatehook").append(hookName).append(");\n\n");
            }

            // This block has no feature-entry line, only the case that sets the flag.
            builder.append("case 1:\n").append("    Is").append(hookName).append(" = value;\n").append("    break;");
        }


        // Returns everything appended. If no guard matched, the builder is empty.
        return builder.toString();

    }
}
