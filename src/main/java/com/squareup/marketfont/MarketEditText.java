/*
 * Edit text that applies a MarketFont weight read from its XML attributes and can raise the soft
 * keyboard once both the view and its window have focus. The weight is read in the constructor and
 * reapplied after setTextAppearance, since a text appearance can replace the typeface.
 * focusAndShowKeyboard arms a one-shot request, and maybeShowKeyboard completes it either on that
 * same call or on a later window focus change.
 */
package com.squareup.marketfont;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.squareup.sdk.mobilepayments.builder.R;

@Deprecated
public class MarketEditText extends AppCompatEditText {

  private MarketFont.Weight weight;
  /**
   * One-shot request flag. It stays set while the window lacks focus, and it is cleared the first
   * time maybeShowKeyboard runs with window focus, whether or not the keyboard was shown.
   */
  private boolean showKeyboardDelayed = false;

  public MarketEditText(Context context) {
    this(context, null);
  }

  public MarketEditText(Context context, AttributeSet attrs) {
    this(context, attrs, android.R.attr.editTextStyle);
  }

  public MarketEditText(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    weight =
        MarketUtils.getWeight(
            context, attrs, R.styleable.MarketEditText, R.styleable.MarketEditText_weight, defStyle);
    MarketUtils.setTextViewTypeface(this, weight);
  }

  @Override
  public void setTextAppearance(Context context, int resid) {
    super.setTextAppearance(context, resid);
    MarketUtils.setTextViewTypeface(this, weight);
  }

  /**
   * Returns a set {@link com.squareup.marketfont.MarketFont.Weight}.
   *
   * @return weight of the font
   */
  public MarketFont.Weight getWeight() {
    return weight;
  }

  @Override
  public void setText(CharSequence text, TextView.BufferType type) {
    // Every setText call that carries a buffer type goes through
    // MarketUtils.ensureSpannableTextType before the superclass stores the text.
    super.setText(text, MarketUtils.ensureSpannableTextType(text, type));
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
  }

  public void focusAndShowKeyboard() {
    requestFocus();
    showKeyboardDelayed = true;
    maybeShowKeyboard();
  }

  @Override
  public void onWindowFocusChanged(boolean hasWindowFocus) {
    super.onWindowFocusChanged(hasWindowFocus);
    maybeShowKeyboard();
  }

  private void maybeShowKeyboard() {
    // If the window has no focus yet, the request stays pending for onWindowFocusChanged. If the
    // window has focus but this view does not, the request is dropped below without showing the
    // keyboard.
    if (showKeyboardDelayed && hasWindowFocus()) {
      if (isFocused()) {
        // Posting to the main looper runs the show call after the current message finishes, rather
        // than inside the focus callback that triggered it.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(
            () -> {
              InputMethodManager imm =
                  (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

              imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
            });
      }
      showKeyboardDelayed = false;
    }
  }
}
