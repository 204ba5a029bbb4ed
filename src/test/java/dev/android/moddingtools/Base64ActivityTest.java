/*
 * Robolectric tests of the Base64 screen, opened from the home screen's button. They cover text
 * encoding in each charset the spinner offers, image mode with its picker intent and PNG output,
 * and copying the result. Expected text comes from java.util.Base64 over the same bytes, so the
 * screen is checked against an independent encoder.
 */
package dev.android.moddingtools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Base64;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class Base64ActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Sets the text and the charset position, then clicks encode in one step. The assertions below
     * pair positions 0, 1 and 2 with UTF-8, UTF-16 and US-ASCII.
     */
    private static String encodeText(Base64Activity screen, String text, int charset) {
        screen.inputText.setText(text);
        screen.encodingSpinner.setSelection(charset);
        screen.encodeButton.performClick();
        return screen.resultView.getText().toString();
    }

    /**
     * This is the reference encoding, with padding. Java's UTF-16 charset writes a big-endian byte
     * order mark before the text, so the screen must produce that mark too.
     */
    private static String base64(String text, String charset) {
        return Base64.getEncoder().encodeToString(text.getBytes(Charset.forName(charset)));
    }

    private static void chooseImage(Base64Activity screen) {
        // Position 1 selects image mode. Idling the looper lets the spinner's selection callback
        // run, since it is posted rather than called at once.
        screen.typeSpinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void textIsEncodedInTheChosenCharset() {
        Base64Activity screen = Home.open(R.id.my_base64);
        // é takes 2 bytes and ✓ takes 3 bytes in UTF-8, so using the wrong charset changes the
        // output.
        String text = "Modding \u00e9\u2713";
        assertEquals(base64(text, "UTF-8"), encodeText(screen, text, 0));
        assertEquals(base64(text, "UTF-16"), encodeText(screen, text, 1));
        assertEquals(base64("smali", "US-ASCII"), encodeText(screen, "smali", 2));
        // Three ASCII bytes are 24 bits, which make exactly four Base64 characters with no
        // padding.
        assertEquals("aGV4", encodeText(screen, "hex", 2));
        // Empty input gives an empty result, not an error.
        assertEquals("", encodeText(screen, "", 0));
    }

    @Test
    public void pickedImageIsPreviewedAndEncodedAsPng() throws Exception {
        Base64Activity screen = Home.open(R.id.my_base64);
        chooseImage(screen);
        assertEquals(View.GONE, screen.inputText.getVisibility());
        assertEquals(View.GONE, screen.encodingSpinner.getVisibility());
        assertEquals(View.GONE, screen.TypeTextView.getVisibility());
        assertEquals(View.VISIBLE, screen.pickImageButton.getVisibility());

        screen.encodeButton.performClick();
        // Encoding before any image is picked puts a message in the result view.
        assertEquals("No image selected.", screen.resultView.getText().toString());

        File png = folder.newFile("picked.png");
        // A 3×2 transparent image with one opaque red pixel at (1,1). Decoding it back checks both
        // the size and the pixel's position.
        BufferedImage image = new BufferedImage(3, 2, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(1, 1, 0xFFFF0000);
        ImageIO.write(image, "png", png);

        screen.pickImageButton.performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // Sends the picker's result back as if the user had chosen this file.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        assertEquals(View.VISIBLE, screen.imagePreview.getVisibility());
        assertNotNull(screen.imagePreview.getDrawable());

        screen.encodeButton.performClick();
        byte[] encoded = Base64.getDecoder().decode(screen.resultView.getText().toString());
        // A PNG file always begins with byte 0x89 followed by "PNG".
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(encoded, 4));
        Bitmap decoded = BitmapFactory.decodeByteArray(encoded, 0, encoded.length);
        assertEquals(3, decoded.getWidth());
        assertEquals(2, decoded.getHeight());
        // The pixel comes back unchanged, so the image survived encoding without loss.
        assertEquals(0xFFFF0000, decoded.getPixel(1, 1));
    }

    @Test
    public void copyPutsTheResultOnTheClipboard() {
        Base64Activity screen = Home.open(R.id.my_base64);
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        screen.copyButton.performClick();
        // With nothing encoded yet, copy puts nothing on the clipboard and shows no toast.
        assertFalse("an empty result copies nothing", clipboard.hasPrimaryClip());
        assertNull(ShadowToast.getTextOfLatestToast());

        String result = encodeText(screen, "hook", 0);
        screen.copyButton.performClick();
        assertEquals(result, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());
        // A non-empty result keeps the clipboard check from passing on empty strings.
        assertTrue(result.length() > 0);
    }
}
