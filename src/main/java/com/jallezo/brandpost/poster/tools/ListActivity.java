/*
 * Edits a bulleted or check list in a text field and hands the finished text back to the calling
 * activity as a result. onCreate reads the launch extras, can restore earlier text, bullet type,
 * checklist style and check states, then wraps each newline-separated paragraph in a
 * BulletListSpan and gives every span the same margin width. ListTextWatcher passes each edit to
 * handleTextChange, which extends, splits, merges or renumbers spans, and rebuilds all spans after
 * larger edits. Empty lines hold a zero-width space (U+200B) so their span covers at least one
 * character. saveResult packs the text, bullet type, checklist type and check states into the
 * result intent.
 */
package com.jallezo.brandpost.poster.tools;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jallezo.brandpost.R;
import androidx.core.content.ContextCompat;
import com.jallezo.brandpost.helper.BulletAdapter;
import com.jallezo.brandpost.helper.TextLayoutUtils;
import com.jallezo.brandpost.span.BulletListSpan;
import com.jallezo.brandpost.span.SpanMovementMethod;
import com.jallezo.brandpost.util.AdManager;
import com.jallezo.brandpost.util.FestivalUtils;
import com.jallezo.brandpost.util.CategoryTracker;
import com.jallezo.brandpost.binding.ActivityListBinding;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * All list formatting is kept as spans inside the edit field's Editable, and the fields below hold
 * the settings used whenever spans are created again.
 */
public class ListActivity extends AppCompatActivity {
    /**
     * onCreate builds no spans when bulletType equals this value, and "0" is not one of the
     * entries in bulletSymbols.
     */
    public static String noBulletType = "0";
    /**
     * Indexed by the position that BulletAdapter reports. Entry 1, "1.", matches the default
     * bulletType and the default bulletIndex.
     */
    public String[] bulletSymbols = {
            "",
            "1.", "1)",
            "A.", "A)", "a.", "a)",
            "I.", "I)", "i.", "i)",
            "•",
            "◦",
            "❖",
            "▪",
            "❏",
            "*",
            "✦",
            "-",
            "»",
            "➣",
            "➠",
            "➝",
            "✓"
    };
    public ActivityListBinding binding;
    public AdView adView;
    /**
     * Position of bulletType in bulletSymbols. onCreate sets it with indexOf when editing, which
     * gives -1 for a type not in the array.
     */
    public int bulletIndex = 1;
    public boolean isCheckList = false;
    public boolean reEditing = false;
    public String bulletType = "1.";
    /**
     * Widest computeWidth result across spans, truncated to int and copied into each span's
     * marginWidth so every item's text starts at the same offset.
     */
    public int maxTextSize = 0;
    /**
     * Selects the check drawable: 0 gives the round icon, any other value the square one.
     */
    public int checkListType = 0;
    public Drawable checkDrawable;
    /**
     * One entry per paragraph in list order, 1 for checked and 0 for unchecked. applyListSpans
     * reads entry i for paragraph i and then clears the list.
     */
    public ArrayList<Integer> checkStates = new ArrayList<>();

    /**
     * Static accessor that the inner watcher uses to read the checklist flag of the enclosing
     * activity.
     */
    public static boolean checkListEnabled(ListActivity activity) {
        return activity.isCheckList;
    }

    /**
     * Setting the field's text to its own Editable makes it lay out the current spans again, and
     * the caret is then put back where it was.
     */
    private void restoreSelection(int currentPosition) {

        if (binding.edtText.getText() != null) {
            binding.edtText.setText(binding.edtText.getText());
            binding.edtText.setSelection(currentPosition);
        }
    }

    private void closeEditor(View view) {
        finish();
    }

    private void moveCursorToEnd() {
        if (binding.edtText.getText() != null) {
            binding.edtText.setSelection(binding.edtText.getText().length());
        }
    }

    /**
     * BulletAdapter calls this with the tapped position. It stores the symbol for spans configured
     * later, then refreshes the field through keepCursorPosition.
     */
    private void selectBullet(int symbolPosition) {
        bulletType = bulletSymbols[symbolPosition];
        keepCursorPosition();
    }

    private void onDoneClicked(View view) {
        saveResult();
    }

    /**
     * Removes only BulletListSpan objects; CheckToggleSpan marks stay in place. setText then
     * re-applies the stripped Editable.
     */
    public void clearSpans() {
        Editable editable = binding.edtText.getEditableText();
        if (editable != null) {
            BulletListSpan[] spans = editable.getSpans(0, editable.length(), BulletListSpan.class);
            for (BulletListSpan span : spans) {
                editable.removeSpan(span);
            }
            binding.edtText.setText(editable);
        }
    }

    /**
     * Sorting by list index lines entry i up with paragraph i, which applyListSpans relies on when
     * it re-creates spans. The watcher calls this before clearSpans because clearing discards each
     * span's filled flag.
     */
    private void captureCheckStates() {
        Editable text = binding.edtText.getText();
        checkStates.clear();
        ArrayList<BulletListSpan> spanList = new ArrayList<>(Arrays.asList(text.getSpans(0, text.length(), BulletListSpan.class)));
        spanList.sort(Comparator.comparing(BulletListSpan::getListIndex));
        for (BulletListSpan span : spanList) {
            checkStates.add(span.filled ? 1 : 0);
        }
    }

    /**
     * Reads the selection end. With the caret past position 0, restoring is posted so it runs
     * after the current event. With the caret at 0, all bullet spans are removed and the caret
     * stays at 0.
     */
    public final void keepCursorPosition() {
        int currentPosition = binding.edtText.getSelectionEnd();
        if (binding.edtText.getText() != null) {
            if (currentPosition != 0) {
                if (binding.edtText.getText() != null) {
                    binding.edtText.post(() -> restoreSelection(currentPosition));
                }

            } else {
                clearSpans();
                binding.edtText.setSelection(currentPosition);
            }
        }
    }

    /**
     * Splits on "\n", and String.split drops trailing empty strings, so text ending in a newline
     * gets an extra placeholder paragraph. Worked example for "a\n\nb": paragraph 0 covers [0,1].
     * Paragraph 1 is empty, so a zero-width space goes in at 2 and its span covers [2,3].
     * Paragraph 2 then starts at 4 and covers [4,5] of the now five-character text.
     */
    public final void applyListSpans() {

        Editable editable = binding.edtText.getText();

        ArrayList<String> paragraphs = new ArrayList<>(Arrays.asList(editable.toString().split("\n")));
        if (editable.toString().endsWith("\n")) {
            paragraphs.add("\n ");
        }

        int i = 0;
        int paragraphStart = 0;
        while (i < paragraphs.size()) {
            // Each later paragraph starts one past the previous end to skip the newline between
            // them. Because the previous end already includes any inserted zero-width space, later
            // offsets shift with it.
            paragraphStart = i != 0 ? paragraphStart + 1 : 0;
            int paragraphEnd = paragraphStart + paragraphs.get(i).length();

            // Paragraphs with no saved entry start unchecked.
            boolean isChecked = checkStates != null && checkStates.size() > i && checkStates.get(i) == 1;
            // Leave the trailing newline out of a line that starts with a zero-width space
            if ((paragraphEnd - paragraphStart) > 2) {
                char firstCharacter = paragraphs.get(i).charAt(0);
                if (paragraphs.get(i).length() > 1 && firstCharacter == '\u200b' && paragraphEnd > 0) {
                    if (editable.length() > (paragraphEnd - 1) && editable.charAt(paragraphEnd - 1) == '\n') {
                        paragraphEnd -= 1;
                    }
                }
            }
            // An empty paragraph would give a zero-length span. Inserting U+200B and growing
            // paragraphEnd gives it one character to cover.
            if (paragraphs.get(i).isEmpty()) {
                editable.insert(paragraphStart, "\u200b");
                paragraphEnd++;
            }

            // List numbers are 1-based paragraph positions.
            BulletListSpan span = new BulletListSpan(i + 1, checkListType, checkDrawable, isChecked);
            span.configure(bulletType, binding.edtText, isCheckList);
            // Until applyChecklistSizes or applyListSizes runs, maxTextSize is 0, and onCreate
            // calls one of them straight after this method.
            span.marginWidth = maxTextSize;


            // Skips ranges that run past the text. Example: for "a\n" the two-character
            // placeholder would cover [2,4] of a two-character text, so it gets no span.
            if (editable.length() >= paragraphEnd && paragraphEnd > paragraphStart) {
                // An inclusive-inclusive span grows when text is typed at either edge, so typing
                // at the end of an item stays inside that item.
                editable.setSpan(span, paragraphStart, paragraphEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                if (isCheckList) {
                    try {
                        CheckToggleSpan clickableSpan = new CheckToggleSpan();
                        // A zero-length CheckToggleSpan at the paragraph start carries the click
                        // that toggles this item's check.
                        editable.setSpan(clickableSpan, paragraphStart, paragraphStart, Spanned.SPAN_MARK_MARK);
                    } catch (Throwable th) {
                        th.printStackTrace();

                    }
                }
            }
            i++;
            paragraphStart = paragraphEnd;
        }
        // Clearing after use keeps a later rebuild from re-applying old flags unless
        // captureCheckStates has filled the list again.
        if (checkStates != null)
            checkStates.clear();
    }

    public void hideKeyboard() {
        InputMethodManager imm =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.edtText.getApplicationWindowToken(), 0);
    }

    /**
     * Runs when the newline after the current item is deleted, so the next line's text joins this
     * item. It returns early when there is no character after spanEnd + 1.
     */
    public void onMarkerDeleted(Editable text, BulletListSpan span, int spanStart, int spanEnd) {
        if (text.length() <= (spanEnd + 1))
            return;

        // Extract the Span/Spans if there is any in Next Line
        BulletListSpan[] spans = text.getSpans(spanEnd, spanEnd + 1, BulletListSpan.class);
        // Finds, among the spans on the next line, the one with the lowest list index and the one
        // with the highest, so the merged range can cover all of them.
        if (spans != null && spans.length > 0) {
            BulletListSpan firstSpan = spans[0];
            BulletListSpan lastSpan = spans[0];
            int firstIndex = firstSpan.getListIndex();
            int lastIndex = lastSpan.getListIndex();
            for (BulletListSpan bulletListSpan : spans) {
                if (bulletListSpan.getListIndex() < firstIndex) {
                    firstIndex = bulletListSpan.getListIndex();
                    firstSpan = bulletListSpan;
                }
                if (bulletListSpan.getListIndex() > lastIndex) {
                    lastIndex = bulletListSpan.getListIndex();
                    lastSpan = bulletListSpan;
                }
            }
            // Get the New end range of First Span
            spanEnd = (text.getSpanEnd(lastSpan) - text.getSpanStart(firstSpan)) + spanEnd;

            // Remove all the spans available in next line
            for (BulletListSpan bulletListSpan : spans) {
                text.removeSpan(bulletListSpan);
            }
            // Get the existing spans available in current line
            BulletListSpan[] spans1 = text.getSpans(spanStart, spanEnd, BulletListSpan.class);
            for (BulletListSpan s : spans1) {
                text.removeSpan(s);
            }

            // Apply the new span with all the new update span range together
            text.setSpan(span, spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // Renumber already after span
            renumberSpans(spanEnd, text, span.getListIndex());
        } else {
            // No spans available in the next line
            // Nothing to update re-numbering the after span
            renumberSpans(spanEnd, text, span.getListIndex());
        }
    }

    /**
     * The watcher passes the changed range [newTextStart, newTextEnd). A non-empty range means
     * text was inserted, and an empty one means characters were only deleted. Nothing happens
     * unless a bullet span touches the range.
     */
    public void handleTextChange(Editable editable, int newTextStart, int newTextEnd) {

        // Get Markers at the New Text Change
        BulletListSpan[] spans = editable.getSpans(newTextStart, newTextEnd, BulletListSpan.class);
        if (spans == null || spans.length <= 0)
            return;

        if (newTextEnd > newTextStart) {
            // Index of the last inserted character, which is checked for the Enter key.
            int lineEnd = newTextEnd - 1;
            // New Line After Span
            if (editable.charAt(lineEnd) == '\n') {
                BulletListSpan lastSpan = spans[spans.length - 1];
                int spanStart = editable.getSpanStart(lastSpan);
                editable.getSpanEnd(lastSpan);
                // The newline landed before the span starts, so that span is left as it is.
                if (newTextEnd <= spanStart)
                    return;

                int pos = editable.getSpanStart(lastSpan);
                CharSequence spannedString = editable.subSequence(pos, editable.getSpanEnd(lastSpan));
                char c = editable.charAt(pos);
                // If the span now starts with the new newline, Enter was pressed at the start of
                // the item. A zero-width space is put at the old start and the span is cut to that
                // single character, which leaves an empty item above the moved text.
                if (spannedString.length() > 1 && c == '\n' && spannedString.toString().startsWith("\n")) {
                    editable.insert(spanStart, "\u200b");
                    editable.removeSpan(lastSpan);
                    lineEnd = spanStart + 1;
                }
                // Remove the Last new Line not included in the current Line
                editable.setSpan(lastSpan, spanStart, lineEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                // Set the empty span on next line for the brand new line
                int newListIndex = lastSpan.getListIndex() + 1;
                // After the newline, the caret is on the new line, so that line's bounds come from
                // the caret line.
                int n = TextLayoutUtils.getCursorLine(binding.edtText);
                int pos1 = TextLayoutUtils.getLineStart(binding.edtText, n);
                Editable editable1 = binding.edtText.getText();

                // Insert a zero-width space if the line is empty
                if (!editable1.toString().isEmpty()) {
                    int charStart = TextLayoutUtils.getLineStart(binding.edtText, n);
                    int charEnd = TextLayoutUtils.getLineEnd(binding.edtText, n);
                    // A line of at most one character holds only its newline or nothing, so a
                    // zero-width space gives the new span something to cover.
                    if ((charEnd - charStart) <= 1) {
                        editable1.insert(pos1, "\u200b");
                    }
                }
                int spanStart1 = TextLayoutUtils.getLineStart(binding.edtText, n);
                int spanEnd1 = TextLayoutUtils.getLineEnd(binding.edtText, n);
                // Leaves the line's own newline out of the span, so the next line keeps its own
                // span.
                if (spanEnd1 > 0 && editable1.charAt(spanEnd1 - 1) == '\n') {
                    spanEnd1 -= 1;
                }
                // Apply the span with line number
                BulletListSpan span = new BulletListSpan(newListIndex, checkListType, checkDrawable, false);
                span.configure(bulletType, binding.edtText, isCheckList);
                if (spanEnd1 > spanStart1) {
                    editable1.setSpan(span, spanStart1, spanEnd1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    if (isCheckList) {
                        CheckToggleSpan clickableSpan = new CheckToggleSpan();
                        editable1.setSpan(clickableSpan, spanStart1, spanStart1, Spanned.SPAN_MARK_MARK);
                    }
                }
                // Renumber already after span
                renumberSpans(editable.getSpanEnd(span), editable, newListIndex);
                return;
            }
            int n = TextLayoutUtils.getCursorLine(binding.edtText);
            int charStart = TextLayoutUtils.getLineStart(binding.edtText, n);
            if (editable.length() > charStart) {
                int charEnd = TextLayoutUtils.getLineEnd(binding.edtText, n);
                char c = editable.charAt(charStart);
                if ((charEnd - charStart) > 1 && c == '\u200b')
                    editable.delete(charStart, charStart + 1);
            }
        } else {
            // Deletion branch: only characters were removed at newTextStart.
            int spanStart = editable.getSpanStart(spans[0]);
            int spanEnd = editable.getSpanEnd(spans[0]);
            BulletListSpan span = spans[0];
            // Fetch the base span line
            if (spans.length > 1) {
                int firstSpanIndex = span.getListIndex();
                for (BulletListSpan bulletListSpan : spans) {
                    if (bulletListSpan.getListIndex() < firstSpanIndex)
                        span = bulletListSpan;
                }
                spanStart = editable.getSpanStart(span);
                spanEnd = editable.getSpanEnd(span);
            }

            // Span Len is less than the start length -- DELETE or BACKSPACE Old Markers
            if (spanStart >= spanEnd) {
                // Remove all the existing span ranges if any and update them as 1
                if (newTextStart <= 0 || spanStart <= 0) {
                    for (BulletListSpan bulletListSpan : spans) {
                        editable.removeSpan(bulletListSpan);
                        // Set Span Range from 0-1
                        editable.insert(0, "\u200b");
                        bulletListSpan.filled = false;
                        bulletListSpan.configure(bulletType, binding.edtText, isCheckList);
                        editable.setSpan(bulletListSpan, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                } else {
                    for (BulletListSpan bulletListSpan : spans) {
                        editable.removeSpan(bulletListSpan);
                    }
                }

                // Also removes the newline before the emptied item. Example: an empty span at 5..5
                // deletes [4,5], which joins the lines.
                if (editable.length() > 1 && newTextStart > 0 && spanStart > 0) {
                    // Delete the Previous Line Empty Bullet
                    editable.delete(spanStart - 1, spanEnd);
                }

                // Check whether the next line to this span is still have line number marker
                if (editable.length() > 1 && editable.length() > spanEnd) {
                    BulletListSpan nextSpans[] = editable.getSpans(spanEnd, spanEnd + 1, BulletListSpan.class);
                    if (newTextStart > 0 && nextSpans.length > 0) {
                        // Renumbering starts one below the removed item's index, so the following
                        // items close the gap.
                        renumberSpans(spanStart, editable, span.getListIndex() - 1);
                    }
                }
            } else if (newTextStart != spanStart) {
                if (newTextStart == spanEnd) {
                    // If new start value is equal to line then verify whether the next character is newline + marker
                    // If yes return else do the re-numbering
                    if (editable.length() > newTextStart) {
                        if (editable.charAt(newTextStart) == '\n' && editable.getSpans(newTextStart, newTextStart, BulletListSpan.class).length > 0) {
                            onMarkerDeleted(editable, span, spanStart, spanEnd);
                            return;
                        }
                    } else if (editable.charAt(editable.length() - 1) == '\n' && editable.getSpans(newTextStart, newTextStart, BulletListSpan.class).length <= 0) {
                        return;
                    }
                    onMarkerDeleted(editable, span, spanStart, spanEnd);
                } else if (newTextStart <= spanStart || newTextEnd >= spanEnd) {
                    // Renumber the spans after the change
                    renumberSpans(newTextEnd, editable, span.getListIndex());
                }
            }
        }
    }

    /**
     * Looks for spans on the character after position start, which is the first character past the
     * newline that ends the previous item. Each span found gets the next number, and the method
     * then recurses from the last one's end, walking line by line until no span follows. Example:
     * with index 2, the next item becomes 3 and the one after it 4. The recursion depth equals the
     * number of following items.
     */
    public void renumberSpans(int start, Editable editable, int index) {
        BulletListSpan spans[] = editable.getSpans(start + 1, start + 2, BulletListSpan.class);
        if (spans != null && spans.length > 0) {
            int i = 0;
            int noOfSpans = spans.length;
            for (BulletListSpan bulletListSpan : spans) {
                index = index + 1;
                bulletListSpan.listIndex = (index);
                i++;
                if (noOfSpans == i) {
                    renumberSpans(editable.getSpanEnd(bulletListSpan), editable, (index));
                }
            }
            // Only the spans' index fields changed, so the field is asked to redraw.
            binding.edtText.invalidate();
        }
    }

    public final void saveResult() {
        if (binding.edtText.getText() != null) {
            // Text that is only a zero-width space is an empty list, so nothing is returned and
            // the user is prompted.
            if (binding.edtText.getText().length() == 1) {
                char c = binding.edtText.getText().charAt(0);
                if (c == '\u200b') {
                    Toast.makeText(this, "Please enter the text", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            hideKeyboard();
            ArrayList<BulletListSpan> spanList = new ArrayList<>();
            // The filled flags are read in list-index order so that entry i of checkStates belongs
            // to paragraph i.
            if (isCheckList) { // If pick list is CHECK LIST FETCH ALL THE SPANS
                BulletListSpan[] spans = binding.edtText.getText().getSpans(0, binding.edtText.getText().length(), BulletListSpan.class);
                if (spans.length > 0) {
                    spanList.addAll(Arrays.asList(spans));
                    // Sort the span according to the index
                    spanList.sort(Comparator.comparing(BulletListSpan::getListIndex));
                    // Extract the span status
                    for (BulletListSpan span : spanList) {
                        checkStates.add(span.filled ? 1 : 0);
                    }
                }
            }
            int checkIndex = 4;
            // FestivalUtils.pendingCount gets 4 for a plain list and 5 for a checklist.
            FestivalUtils.pendingCount = checkIndex;
            String str = "List";
            if (isCheckList) {
                str = "Checklist";
                FestivalUtils.pendingCount = checkIndex + 1;
            }
            CategoryTracker.addCategoryIcon(str);
            Bundle bundle = new Bundle();
            // These keys match the ones onCreate reads when editing, apart from the "edit" flag,
            // so the caller can pass them back to reopen the list.
            bundle.putBoolean("isCheckList", isCheckList);
            String text = binding.edtText.getText().toString();
            bundle.putString("text", text);
            bundle.putString("bulletType", bulletType);
            bundle.putInt("checkListType", checkListType);
            bundle.putIntegerArrayList("checklistStatus", checkStates);
            bundle.putBoolean("reEdit", reEditing);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * maxTextSize is reset to 0 first so the margin can shrink when wide numbers disappear. With
     * spans present, the widest one sets every margin. With no spans, temporary spans are
     * measured, one per paragraph, only to size maxTextSize, and none is attached.
     */
    public final void applyChecklistSizes() {

        Editable editable = binding.edtText.getText();
        BulletListSpan[] spans = editable.getSpans(0, editable.length(), BulletListSpan.class);
        maxTextSize = 0;
        if (spans.length > 0) {
            for (BulletListSpan span : spans) {
                float width = span.computeWidth();
                if (width > maxTextSize) {
                    maxTextSize = (int) width;
                }
            }
            for (BulletListSpan span : spans) {
                span.marginWidth = maxTextSize;
            }
        } else {
            ArrayList<String> paragraphs = new ArrayList<>(Arrays.asList(editable.toString().split("\n")));
            if (editable.toString().endsWith("\n")) {
                paragraphs.add("\n ");
            }
            for (int i = 0; i < paragraphs.size(); i++) {
                BulletListSpan span = new BulletListSpan(i + 1);
                span.configure(bulletType, binding.edtText, isCheckList);
                float width = span.computeWidth();
                if (width > maxTextSize) {
                    maxTextSize = (int) width;
                }
            }
        }
    }

    /**
     * Removes every bullet span and attaches a plain numbered span to each paragraph. These spans
     * carry no check state or toggle mark. Both local references point to the same Editable. The
     * widest span sets every span's margin, and maxTextSize is not changed.
     */
    public final void applyListSizes() {
        Editable editable = binding.edtText.getText();
        Editable editable2 = binding.edtText.getText();
        BulletListSpan[] spans = editable2.getSpans(0, editable.length(), BulletListSpan.class);
        for (BulletListSpan span : spans) {
            binding.edtText.getText().removeSpan(span);
        }
        ArrayList<String> paragraphs = new ArrayList<>(Arrays.asList(editable.toString().split("\n")));
        if (editable.toString().endsWith("\n")) {
            paragraphs.add("\n ");
        }
        int paragraphStart = 0;
        int maxSize = 0;
        for (int i = 0; i < paragraphs.size(); i++) {
            paragraphStart = i != 0 ? paragraphStart + 1 : 0;
            // The end is clamped to the text length. For "a\n", the placeholder paragraph starts
            // at 2 and ends at min(4, 2) = 2, giving a zero-length span at the end.
            int paragraphEnd = Math.min(paragraphStart + paragraphs.get(i).length(), editable.length());
            if (paragraphStart <= paragraphEnd) {
                BulletListSpan span = new BulletListSpan(i + 1);
                span.configure(bulletType, binding.edtText, isCheckList);
                editable.setSpan(span, paragraphStart, paragraphEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                float width = span.computeWidth();
                if (width > maxSize) {
                    maxSize = (int) width;
                }
            }
            paragraphStart = paragraphEnd;
        }
        BulletListSpan[] spans2 = editable.getSpans(0, editable.length(), BulletListSpan.class);
        for (BulletListSpan span : spans2) {
            span.marginWidth = maxSize;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: spans are built before ListTextWatcher is added, so the zero-width spaces
        // inserted while building do not reach handleTextChange.
        super.onCreate(savedInstanceState);
        binding = ActivityListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        adView = AdManager.loadBannerAd(this,
                binding.banner.adFrame, binding.banner.adPlaceholder, binding.banner.adLayout);

        binding.imgBack.setOnClickListener(this::closeEditor);
        isCheckList = getIntent().getBooleanExtra("isCheckList", false);
        // checkListType is still 0 here, so the round icon is loaded. In edit mode it is loaded
        // again once the saved type is known.
        checkDrawable = ContextCompat.getDrawable(this, checkListType == 0 ? R.drawable.ic_text_checklist_right : R.drawable.ic_text_checklist_right_square);

        binding.edtText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        if (isCheckList) {
            binding.txtTitle.setText(R.string.checklist);
        }
        if (FestivalUtils.isPurchased(this)) {
            binding.imgPremiumCurve.setVisibility(View.GONE);
        }
        Bundle arguments = getIntent().getExtras();
        // Edit mode restores the saved text, bullet type, checklist flag, checklist type and check
        // states, and reEditing marks the result as an edit.
        if (arguments != null && arguments.getBoolean("edit", false)) {
            binding.edtText.setText(arguments.getString("text"));
            bulletType = arguments.getString("bulletType");
            isCheckList = arguments.getBoolean("isCheckList");
            checkListType = arguments.getInt("checkListType");
            checkDrawable = ContextCompat.getDrawable(this, checkListType == 0 ? R.drawable.ic_text_checklist_right : R.drawable.ic_text_checklist_right_square);
            bulletIndex = Arrays.asList(bulletSymbols).indexOf(bulletType);
            if (arguments.getIntegerArrayList("checklistStatus") != null) {
                checkStates = arguments.getIntegerArrayList("checklistStatus");
            }
            reEditing = true;
        }

        // Builds the spans, then sizes the margins with the method that matches the list kind.
        if (!bulletType.equals(noBulletType)) {
            applyListSpans();
            if (isCheckList) {
                applyChecklistSizes();
            } else {
                applyListSizes();
            }
            binding.edtText.requestFocus();
            // Posting runs the caret move after the field has laid out the text it just received.
            binding.edtText.post(this::moveCursorToEnd);
        }
        binding.edtText.setMovementMethod(new SpanMovementMethod());
        binding.edtText.addTextChangedListener(new ListTextWatcher());
        // Only plain lists show the bullet picker. The list scrolls to a non-default bullet so the
        // current choice is visible.
        if (!isCheckList) {
            BulletAdapter bulletAdapter = new BulletAdapter(bulletSymbols, bulletIndex, this::selectBullet);
            binding.rvBullet.setAdapter(bulletAdapter);
            if (bulletIndex != 1) {
                binding.rvBullet.smoothScrollToPosition(bulletIndex);
            }
        }
        binding.btnSave.setOnClickListener(this::onDoneClicked);
    }

    /**
     * Destroys the banner ad and drops the binding reference.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * onTextChanged records the range of each edit, and afterTextChanged acts on it. isApplying
     * keeps a full rebuild from starting another one, because clearSpans' setText fires this
     * watcher again. The flag is reset 500 ms later.
     */
    public class ListTextWatcher implements TextWatcher {
        public int changeStart = 0;
        public int changeEnd = 0;
        public int oldLength = 0;
        public int newLength = 0;
        public boolean isApplying = false;

        private void moveCursorToChangeEnd() {
            if (binding.edtText.getText() != null) {
                if (binding.edtText.getText().length() >= changeEnd)
                    binding.edtText.setSelection(changeEnd);
            }
        }

        private void resetApplying() {
            isApplying = false;
        }

        /**
         * This method is called after text changed.
         *
         * @param editable The editable text object.
         */
        @Override
        public final void afterTextChanged(Editable editable) {
            // diff is the net change in length. Typing one character gives diff 1 and only resizes
            // margins. Pasting "abc" gives diff 3 and rebuilds everything. The setText in
            // clearSpans replaces the whole text from 0 with the same length, which also matches
            // the first clause unless isApplying is already set.
            int diff = Math.abs(newLength - oldLength);
            handleTextChange(editable, changeStart, changeEnd);
            if ((!isApplying && changeStart == 0 && changeEnd != 0 && diff == 0 && oldLength == newLength) || diff > 1) {
                isApplying = true;
                if (checkListEnabled(ListActivity.this)) {
                    applyChecklistSizes();
                } else {
                    applyListSizes();
                }
                if (checkListEnabled(ListActivity.this)) {
                    // Check states must be read before clearSpans, which drops the spans that hold
                    // them.
                    captureCheckStates();
                }
                clearSpans();
                applyListSpans();
                if (!checkListEnabled(ListActivity.this)) {
                    // Re-applies plain numbered spans and margins for non-check lists after the
                    // rebuild.
                    applyListSizes();
                }
                // Posting restores the caret to the end of the edit after the rebuilt text is laid
                // out.
                binding.edtText.post(this::moveCursorToChangeEnd);
            } else {
                if (checkListEnabled(ListActivity.this)) {
                    applyChecklistSizes();
                } else {
                    applyListSizes();
                }
                isApplying = false;
            }
            // A Handler created without a looper argument uses the current thread's looper.
            new Handler().postDelayed(this::resetApplying, 500);
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // changeEnd is where the inserted text ends; newLength is the inserted count and
            // oldLength the replaced count.
            changeStart = start;
            changeEnd = start + count;
            newLength = count;
            oldLength = before;
        }
    }

    /**
     * Zero-length mark placed at each checklist line's start. onClick posts the toggle, so it
     * reads the caret line after the click has been handled.
     */
    public final class CheckToggleSpan extends ClickableSpan {

        /**
         * Flips the first span on the caret line and sets it again over the same range so the
         * field redraws it. The caret moves onto that line, and focus and the keyboard are dropped
         * so a tap on a check does not open the keyboard.
         */
        private void toggleCheck() {
            int n = TextLayoutUtils.getCursorLine(binding.edtText);
            int spanStart = TextLayoutUtils.getLineStart(binding.edtText, n);
            int spanEnd = TextLayoutUtils.getLineEnd(binding.edtText, n);

            BulletListSpan[] spans = binding.edtText.getText().getSpans(spanStart, spanEnd, BulletListSpan.class);
            if (spans.length > 0) {
                // Toggle the Checked
                BulletListSpan span = spans[0];
                span.filled = !span.filled;
                binding.edtText.getText().setSpan(span, spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                if (binding.edtText.getText().length() > spanEnd) {
                    // When more text follows, spanEnd − 1 keeps the caret on this line, in front
                    // of its newline.
                    binding.edtText.setSelection(spanEnd - 1);
                } else {
                    binding.edtText.setSelection(spanEnd);
                }
                binding.edtText.setCursorVisible(true);
                binding.edtText.setFocusableInTouchMode(false);
                binding.edtText.setFocusable(false);
                binding.edtText.clearFocus();
                hideKeyboard();
            }
        }

        @Override
        public void onClick(View view) {
            binding.edtText.post(this::toggleCheck);
        }
    }
}
