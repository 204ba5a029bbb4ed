/*
 * Base64-encodes either typed text or a picked image through two native methods from the
 * base64-Converter library. The type spinner switches which controls are visible and clears any
 * earlier bitmap and result. The encode button branches on that spinner's position: it reads the
 * text in the chosen charset, or recompresses the stored bitmap as PNG. A picked image arrives in
 * onActivityResult, which decodes it into selectedBitmap, the state shared by picking and
 * encoding. The result view shows either the output or an error message, and the copy button puts
 * whatever it shows on the clipboard.
 */
package dev.android.moddingtools;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class Base64Activity extends BaseActivity {
    static {
        // Runs once when the class is initialized, before any native method can be called; if the
        // library cannot be found, loading throws UnsatisfiedLinkError and the class cannot be
        // used.
        System.loadLibrary("base64-Converter");
    }

    Spinner typeSpinner, encodingSpinner;
    EditText inputText;
    Button pickImageButton, encodeButton, copyButton;
    TextView resultView, TypeTextView;
    ImageView imagePreview;
    /**
     * The last decoded image; null until an image is picked, and reset whenever the type selection
     * fires.
     */
    Bitmap selectedBitmap;
    /**
     * Request code that onActivityResult matches to recognise the picker's reply.
     */
    final int PICK_IMAGE_REQUEST = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base64);

        typeSpinner = findViewById(R.id.typeSpinner);
        encodingSpinner = findViewById(R.id.encodingSpinner);
        inputText = findViewById(R.id.inputText);
        pickImageButton = findViewById(R.id.pickImageButton);
        encodeButton = findViewById(R.id.encodeButton);
        resultView = findViewById(R.id.resultView);
        imagePreview = findViewById(R.id.imagePreview);
        copyButton = findViewById(R.id.copyButton);
        TypeTextView = findViewById(R.id.TypeTextView);

        setupDrawerAndToolbar(R.id.toolbar, R.id.drawer_layout, R.id.nav_view);
        // Position 0 is Text and 1 is Image; TypeSelectedListener and EncodeClickListener both
        // depend on this order.
        String[] types = {"Text", "Image"};
        ArrayAdapter<String> typeAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, types);
        typeSpinner.setAdapter(typeAdapter);

        // Each name is passed to String.getBytes, so it must be a charset name the platform
        // supports.
        String[] encodings = {"UTF-8", "UTF-16", "US-ASCII"};
        ArrayAdapter<String> encodingAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, encodings);
        encodingSpinner.setAdapter(encodingAdapter);

        typeSpinner.setOnItemSelectedListener(new TypeSelectedListener());

        pickImageButton.setOnClickListener(new PickImageClickListener());

        encodeButton.setOnClickListener(new EncodeClickListener());

        copyButton.setOnClickListener(new CopyClickListener());
    }

    class TypeSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
            // Spinner also calls this when it first lays out, which sets the initial Text layout.
            // Either choice drops the preview, the result and the bitmap, so nothing from the
            // other mode carries into the next encode.
            boolean isImage = pos == 1;

            encodingSpinner.setVisibility(isImage ? View.GONE : View.VISIBLE);
            TypeTextView.setVisibility(isImage ? View.GONE : View.VISIBLE);
            inputText.setVisibility(isImage ? View.GONE : View.VISIBLE);
            pickImageButton.setVisibility(isImage ? View.VISIBLE : View.GONE);
            imagePreview.setVisibility(View.GONE);
            resultView.setText("");
            selectedBitmap = null;
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {}
    }

    class PickImageClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
            photoPickerIntent.setType("image/*");
            // The picker's reply comes back in onActivityResult under PICK_IMAGE_REQUEST.
            startActivityForResult(photoPickerIntent, PICK_IMAGE_REQUEST);
        }
    }

    class EncodeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int type = typeSpinner.getSelectedItemPosition();
            // Any position other than 0 is treated as Image.
            if (type == 0) {
                encodeText();
            } else {
                encodeImage();
            }
        }
    }

    void encodeText() {
        String input = inputText.getText().toString();
        String encoding = encodingSpinner.getSelectedItem().toString();
        try {
            // The same text gives different bytes for each charset. For example, "é" is two bytes
            // in UTF-8. In UTF-16 it is four bytes, because Java writes a two-byte byte-order mark
            // first. US-ASCII replaces it with a single '?'.
            byte[] inputBytes = input.getBytes(encoding);
            String base64 = encodeTextNative(inputBytes);
            // A null from the native side is shown as a failure; an unsupported charset ends up in
            // the catch below.
            resultView.setText(base64 != null ? base64 : "Encoding failed.");
        } catch (Exception e) {
            resultView.setText("Encoding failed: " + e.getMessage());
        }
    }

    void encodeImage() {
        if (selectedBitmap == null) {
            resultView.setText("No image selected.");
            return;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality value of 100. The bytes encoded are a fresh PNG
        // of the decoded pixels, not the bytes of the picked file.
        selectedBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] imageBytes = stream.toByteArray();
        String base64 = encodeImageNative(imageBytes);
        resultView.setText(base64 != null ? base64 : "Encoding failed.");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replies with other request codes, cancelled picks and replies without data are ignored
        // silently.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null) {
            Uri imageUri = data.getData();
            if (imageUri != null) {
                InputStream inputStream = null;
                try {
                    inputStream = getContentResolver().openInputStream(imageUri);
                    // decodeStream returns null rather than throwing when the data is not an
                    // image, hence the check below.
                    selectedBitmap = BitmapFactory.decodeStream(inputStream);
                    if (selectedBitmap != null) {
                        imagePreview.setImageBitmap(selectedBitmap);
                        imagePreview.setVisibility(View.VISIBLE);
                    } else {
                        resultView.setText("Failed to decode image.");
                    }
                } catch (Exception e) {
                    resultView.setText("Image load error: " + e.getMessage());
                } finally {
                    // Closed in finally so the stream is released on errors too; a failure to
                    // close is ignored.
                    if (inputStream != null) {
                        try { inputStream.close(); } catch (Exception ignored) {}
                    }
                }
            } else {
                resultView.setText("Invalid image URI.");
            }
        }
    }

    /**
     * Both methods are implemented in the library loaded above, and callers treat a null return as
     * a failure.
     */
    public native String encodeTextNative(byte[] input);
    public native String encodeImageNative(byte[] imageBytes);
    
    class CopyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            String textToCopy = resultView.getText().toString();
            // An empty result view copies nothing and shows no toast. Error messages in the view
            // are copied the same way as output.
            if (!textToCopy.isEmpty()) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Copied Text", textToCopy);
                clipboard.setPrimaryClip(clip);
                Toast("Copied to clipboard");
            }
        }
    }
}
