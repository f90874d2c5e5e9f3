/*
 * Wraps a TextView's input connection. At construction, once emoji support reports load state 1,
 * it writes the loaded metadata version and replaceAll false into the editor's extras.
 * Surrounding-text deletes go to a shared helper first and reach the wrapped connection only when
 * the helper returns false.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.TextView;

import java.nio.ByteBuffer;

public final class EmojiInputConnection extends InputConnectionWrapper {
    public final TextView textView;

    public EmojiInputConnection(EditorInfo editorInfo, InputConnection inputConnection, TextView textView) {
        super(inputConnection, false);
        this.textView = textView;
        // With no instance yet, the extras are left untouched.
        if (EmojiCompatHolder.instance == null) {
            return;
        }
        EmojiCompatHolder instance = EmojiCompatHolder.getInstance();
        if (instance.getLoadState() == 1) {
            if (editorInfo == null) {
                return;
            }
            if (editorInfo.extras == null) {
                // Extras may be null, so a bundle is created before anything is put.
                editorInfo.extras = new Bundle();
            }
            // Tell the editor which emoji metadata version is loaded
            MetadataRepo metadataRepo = instance.metadataRepo;
            metadataRepo.getClass();
            BaseBundle bundle = editorInfo.extras;
            MetadataReader metadataReader = (EmojiMetadataList) metadataRepo.metadata.list;
            // A zero offset from offset(4) yields version 0; otherwise the int at offsetValue plus
            // baseOffset in the data buffer is used.
            int offsetValue = metadataReader.offset(4);
            bundle.putInt("android.support.text.emoji.emojiCompat_metadataVersion", offsetValue != 0 ? ((ByteBuffer) metadataReader.data).getInt(offsetValue + metadataReader.baseOffset) : 0);
            editorInfo.extras.putBoolean("android.support.text.emoji.emojiCompat_replaceAll", false);
        }
    }

    @Override
    public final boolean deleteSurroundingText(int i, int i2) {
        return DataSourceConfig.deleteSurrounding(this, this.textView.getEditableText(), i, i2, false) || super.deleteSurroundingText(i, i2);
    }

    @Override
    public final boolean deleteSurroundingTextInCodePoints(int i, int i2) {
        // The code-point variant passes true where deleteSurroundingText passes false.
        return DataSourceConfig.deleteSurrounding(this, this.textView.getEditableText(), i, i2, true) || super.deleteSurroundingTextInCodePoints(i, i2);
    }
}
