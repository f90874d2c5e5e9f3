/*
 * Returns the TextClassifier from the view context's TextClassificationManager, or
 * TextClassifier.NO_OP when that service is unavailable.
 */
package unnamed;

import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

public abstract class TextClassifierProvider {
   public static TextClassifier getTextClassifier(TextView textView) {
      TextClassificationManager tm = textView.getContext().getSystemService(TextClassificationManager.class);
      return tm != null ? tm.getTextClassifier() : TextClassifier.NO_OP;
   }
}
