/*
 * Robolectric tests of the hook generator screen. Each test builds a form by choosing spinner
 * positions and a mode view, fills in the name, offset and value, clicks generate and checks parts
 * of the emitted C++-style text. The constants name spinner positions by what the generated text
 * shows for them. Each form reopens the screen from the home screen, so the tests share no state.
 * The visibility test checks which inputs each choice shows or hides.
 */
package dev.android.moddingtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HookActivityTest {

    /**
     * Positions in the hook type spinner.
     */
    private static final int TOGGLE = 0, SEEKBAR = 1, INPUTVALUE = 3;
    /**
     * Positions in the offset type spinner.
     */
    private static final int NORMAL = 0, ADVANCE = 1, FIELD = 2, VOID_NO_UPDATE = 3, VOID_WITH_UPDATE = 4;
    private static final int BOOL = 0, INT = 1;
    private static final int VECTOR2 = 0, VECTOR3 = 1, QUATERNION = 2;

    /**
     * Idling after the selection lets the spinner's listener run, so the views it shows or hides
     * are updated before the next step.
     */
    private static void choose(Spinner spinner, int position) {
        spinner.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The spinners are chosen in this order and the mode view is clicked last. mode is a view id
     * such as R.id.HookLib, R.id.MsHook or R.id.AutoUpdate.
     */
    private static HookActivity form(int type, int offsetType, int dataType, int mode) {
        HookActivity hook = Home.open(R.id.my_hookgen);
        choose(hook.typespinner, type);
        choose(hook.offsettypespinner, offsetType);
        choose(hook.datatypespinner, dataType);
        hook.findViewById(mode).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return hook;
    }

    /**
     * value may be empty for vector hooks, which read their x, y, z fields instead.
     */
    private static String generate(HookActivity hook, String name, String offset, String value) {
        hook.hookname.setText(name);
        hook.hookoffset.setText(offset);
        hook.hookvalue.setText(value);
        hook.generatebtn.performClick();
        return hook.Hooktext.getText().toString();
    }

    @Test
    public void normalToggleBoolHookWithHookLib() {
        HookActivity hook = form(TOGGLE, NORMAL, BOOL, R.id.HookLib);
        String code = generate(hook, "GodMode", "0x1A2B3C", "1");
        // Value "1" makes the hook return true. The second generate shows that "0" makes it return
        // false.
        assertTrue(code, code.startsWith("bool IsGodMode = false;\n"));
        assertTrue(code, code.contains("bool (*old_GodMode)(void *instance);\n"));
        assertTrue(code, code.contains("    if (instance != NULL && IsGodMode) {\n        return true;\n"));
        assertTrue(code, code.contains("OBFUSCATE(\"1_Toggle_UseGodMode\"),"));
        assertTrue(code, code.contains("HOOK_LIB(\"libil2cpp.so\", \"0x1A2B3C\", GodMode, old_GodMode);"));

        assertTrue(generate(hook, "GodMode", "0x1A2B3C", "0").contains("        return false;\n"));
    }

    @Test
    public void autoUpdateFieldIntHook() {
        HookActivity hook = form(TOGGLE, FIELD, INT, R.id.AutoUpdate);
        hook.classnameInput.setText("Player");
        hook.namespaceInput.setText("Game");
        String code = generate(hook, "Health", "health", "999");
        // The field offset variable is "Get" followed by the offset text. The value 999 is written
        // at the instance plus that offset.
        assertTrue(code, code.contains("\t*(int *)((uint64_t)instance + Gethealth) = 999;\n"));
        assertTrue(code, code.contains("auto PlayerPlayer = new LoadClass(\"Game\", OBFUSCATE(\"Player\"));\n"));
        assertTrue(code, code.contains("DWORD Gethealth = PlayerPlayer->GetFieldOffset(OBFUSCATE(\"health\"));\n"));
        assertTrue(code, code.contains("uintptr_t Update = PlayerPlayer->GetMethodOffsetByName(OBFUSCATE(\"Update\"), 0);\n"));
        // With AutoUpdate, the hook attaches to the Update method found by name, not to an offset.
        assertTrue(code, code.contains("MSHookFunction((void *)(Update), (void *) Health, (void **) &old_Health);"));
    }

    @Test
    public void advanceVector3HookWithMsHook() {
        HookActivity hook = form(TOGGLE, ADVANCE, BOOL, R.id.MsHook);
        choose(hook.vectorspinner, VECTOR3);
        hook.hookvalue_x.setText("1");
        hook.hookvalue_y.setText("2.5");
        hook.hookvalue_z.setText("3");
        String code = generate(hook, "Pos", "0x10", "");
        assertTrue(code, code.contains("Vector3 (*old_Pos)(void *instance);\n"));
        // Each number gets an f suffix, so 1 gives 1f and 2.5 gives 2.5f.
        assertTrue(code, code.contains("            return Vector3{1f, 2.5f, 3f};\n"));
        // MsHook passes the offset as a bare number, while HookLib passes it as a quoted string.
        assertTrue(code, code.contains("MSHookFunction((void *)getAbsoluteAddress(\"libil2cpp.so\", 0x10), (void *) Pos, (void **) &old_Pos);"));
        assertTrue(code, code.endsWith("case 1:\n    IsPos = boolean;\n    break;"));
    }

    @Test
    public void advanceInputValueHookTogglesAndReturnsTheEnteredVector() {
        HookActivity hook = form(INPUTVALUE, ADVANCE, BOOL, R.id.HookLib);
        choose(hook.vectorspinner, VECTOR3);
        String code = generate(hook, "Pos", "0x10", "");
        // Each axis starts at 0.1, and the hook returns the entered vector only when the toggle is
        // on and some axis exceeds 0.1.
        assertTrue(code, code.startsWith("bool IsPos = false;\nfloat PosX = 0.1;\n"));
        assertTrue(code, code.contains("\t\t\tif (IsPos && (PosX > 0.1 || PosY > 0.1 || PosZ > 0.1)) {\n\t\t return Vector3{PosX, PosY, PosZ};\n"));
        // The toggle is case 0 and the axes follow it, so Y is case 2 and, for a quaternion, W is
        // case 4.
        assertTrue(code, code.contains("case 0:\n    IsPos = boolean;\n"));
        assertTrue(code, code.contains("case 2:\n    PosY = value;\n"));

        choose(hook.vectorspinner, QUATERNION);
        // A new name checks that the variable names follow the name input.
        code = generate(hook, "Rot", "0x20", "");
        assertTrue(code, code.contains(" return Quaternion{RotX, RotY, RotZ, RotW};\n"));
        assertTrue(code, code.contains("case 4:\n    RotW = value;\n"));
    }

    @Test
    public void advanceSeekBarHookReturnsItsStoredVector() {
        HookActivity hook = form(SEEKBAR, ADVANCE, BOOL, R.id.HookLib);
        choose(hook.vectorspinner, VECTOR2);
        String code = generate(hook, "Pos", "0x10", "");
        // A Vector2 compares only x and y; a Vector3 adds z.
        assertTrue(code, code.contains("    if (instance != NULL && (IsPos.x > 0.0f || IsPos.y > 0.0f)) {\n        return IsPos;\n"));

        choose(hook.vectorspinner, VECTOR3);
        code = generate(hook, "Pos", "0x10", "");
        assertTrue(code, code.contains("(IsPos.x > 0.0f || IsPos.y > 0.0f || IsPos.z > 0.0f)) {\n"));
    }

    @Test
    public void voidHooksUseTheOffsetAndTheirOwnUpdateHook() {
        HookActivity hook = form(TOGGLE, VOID_NO_UPDATE, BOOL, R.id.MsHook);
        String code = generate(hook, "Jump", "0x30", "true");
        // A void hook with no update hooks the offset directly.
        assertTrue(code, code.contains("MSHookFunction((void *)getAbsoluteAddress(\"libil2cpp.so\", 0x30), (void *) Jump, (void **) &old_Jump);"));

        choose(hook.offsettypespinner, VOID_WITH_UPDATE);
        hook.findViewById(R.id.AutoUpdate).performClick();
        hook.classnameInput.setText("Player");
        hook.updatenameInput.setText("Update");
        // Here the offset text is a method name: "SetJump" gives the variable GetSetJump.
        code = generate(hook, "Jump", "SetJump", "true");
        assertTrue(code, code.contains(" return old_updatehookJump(instance);\n}\n"));
        assertTrue(code, code.contains("Jump = (void (*) (void *, bool))(GetSetJump);\n"));
        // The update method's name comes from updatenameInput, not from the hook name.
        assertTrue(code, code.contains("DWORD UpdateJump = PlayerPlayer->GetMethodOffsetByName(OBFUSCATE(\"Update\"), 0);\n"));
    }

    @Test
    public void boolValueMustBeTrueFalseZeroOrOne() {
        HookActivity hook = form(TOGGLE, NORMAL, BOOL, R.id.HookLib);
        // Any other value, such as "yes", replaces the whole output with this error.
        assertEquals("Error: Bool value must be true, false, 0, or 1.", generate(hook, "GodMode", "0x10", "yes"));
    }

    @Test
    public void fieldsFollowTheChoices() {
        HookActivity hook = form(TOGGLE, ADVANCE, BOOL, R.id.HookLib);
        // ADVANCE shows the vector inputs and hides the plain value and the data type. The default
        // Vector2 leaves z hidden.
        assertEquals(View.VISIBLE, hook.vectortypeLayout.getVisibility());
        assertEquals(View.GONE, hook.datatypeLayout.getVisibility());
        assertEquals(View.GONE, hook.hookvalueid.getVisibility());
        assertEquals(View.VISIBLE, hook.vecvaluelayout.getVisibility());
        assertEquals(View.GONE, hook.hookvalue_z.getVisibility());
        choose(hook.vectorspinner, QUATERNION);
        assertEquals(View.VISIBLE, hook.hookvalue_z.getVisibility());
        assertEquals(View.VISIBLE, hook.hookvalue_w.getVisibility());
        // The class inputs stay hidden until AutoUpdate is chosen.
        assertEquals(View.GONE, hook.classnameLayout.getVisibility());

        hook.findViewById(R.id.AutoUpdate).performClick();
        assertEquals(View.VISIBLE, hook.classnameLayout.getVisibility());
        assertEquals(View.VISIBLE, hook.namespaceLayout.getVisibility());
        assertEquals(View.VISIBLE, hook.countnumberLayout.getVisibility());

        // FIELD swaps the vector type for the data type and shows the update name.
        choose(hook.offsettypespinner, FIELD);
        assertEquals(View.GONE, hook.vectortypeLayout.getVisibility());
        assertEquals(View.VISIBLE, hook.datatypeLayout.getVisibility());
        assertEquals(View.VISIBLE, hook.updatenameLayout.getVisibility());

        // Going back to MsHook hides the class inputs again.
        hook.findViewById(R.id.MsHook).performClick();
        assertEquals(View.GONE, hook.classnameLayout.getVisibility());
        assertEquals(View.GONE, hook.namespaceLayout.getVisibility());
        assertEquals(View.GONE, hook.updatenameLayout.getVisibility());
    }

    @Test
    public void copyPutsTheHookOnTheClipboard() {
        HookActivity hook = form(TOGGLE, NORMAL, INT, R.id.HookLib);
        String code = generate(hook, "Coins", "0x20", "100");
        hook.CopyHookBtn.performClick();
        ClipboardManager clipboard = (ClipboardManager) hook.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard receives exactly the generated text.
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());
    }
}
