/*
 * Connects macOS text input callbacks to a TextInputTarget for one editing session. Queries
 * (hasMarkedText, markedRange, selectedRange, characterIndex, firstRect) run through
 * callOnEventThread and return the target's answer, while edits (setMarkedText, unmarkText,
 * insertText) are posted with runOnEventThread and return nothing. Each forwarded call first
 * checks isActive, so a session that is no longer the display's active one answers false, null or
 * -1, or does nothing. Cursor, area and cancel notifications post static CocoaDisplay actions to
 * the main thread. A scan-code set records key-up events to skip, and each check removes the code
 * it looked up.
 */
package com.drarovan.mac_windowing_system;

import com.drarovan.base.geom.DoublePoint;
import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.base.geom.Rectangle;
import com.drarovan.windowing_system.TextInputSession;
import com.drarovan.windowing_system.TextInputTarget;
import com.drarovan.windowing_system.TextRange;
import com.drarovan.windowing_system.TextRangeBounds;

import unnamed.IndexMatcher;
import unnamed.IndexMatcherSet;

final class CocoaTextInputSession implements TextInputSession {

    /**
     * Must be created on the main thread for a non-null target that has no marked range yet, so
     * every session starts with no composition in progress.
     */
    public CocoaTextInputSession(CocoaDisplay display, TextInputTarget target) {
        assert unnamed.Checks.check(display.isOnMainThread());
        assert unnamed.Checks.check(target != null);
        assert unnamed.Checks.check(target.getMarkedRange() == null);
        mDisplay = display;
        mTextInputTarget = target;
    }

    @Override
    public TextInputTarget getTextInputTarget() {
        return mTextInputTarget;
    }

    /**
     * Moving the cursor only invalidates cached character coordinates, so the input system asks
     * firstRect again.
     */
    @Override
    public void cursorPositionChanged() {
        assert unnamed.Checks.check(mDisplay.isOnMainThread());
        invalidateCharacterCoordinates();
    }

    @Override
    public void areaOnScreenChanged() {
        assert unnamed.Checks.check(mDisplay.isOnMainThread());
        invalidateCharacterCoordinates();
    }

    /**
     * Marked text is discarded through a static display action posted to the main thread, not
     * through a direct call on the target here.
     */
    @Override
    public void cancelComposition() {
        assert unnamed.Checks.check(mDisplay.isOnMainThread());

        CocoaDisplay.runOnMainThread(CocoaDisplay::discardMarkedText);
    }

    /**
     * Shared by cursorPositionChanged and areaOnScreenChanged, since both make earlier character
     * rectangles stale.
     */
    private void invalidateCharacterCoordinates() {
        assert unnamed.Checks.check(mDisplay.isOnMainThread());
        CocoaDisplay.runOnMainThread(CocoaDisplay::invalidateCharacterCoordinates);
    }


    /**
     * Answers false without asking the target when another session is active.
     */
    public boolean hasMarkedText() {
        assert unnamed.Checks.check(mDisplay.isOnEventThread());

        unnamed.Checks.LOG.trace("hasMarkedText()");
        boolean result = mDisplay.callOnEventThread(() -> isActive() ? mTextInputTarget.hasMarkedText() : false);
        if (unnamed.Checks.LOG.isTraceEnabled()) unnamed.Checks.LOG.trace("hasMarkedText() = " + result);
        return result;
    }

    /**
     * Null here means either no composition or an inactive session.
     */
    public TextRange markedRange() {
        assert unnamed.Checks.check(mDisplay.isOnEventThread());

        unnamed.Checks.LOG.trace("markedRange()");
        TextRange result =
                mDisplay.callOnEventThread(() -> isActive() ? mTextInputTarget.getMarkedRange()
                                                           : null);
        if (unnamed.Checks.LOG.isTraceEnabled()) unnamed.Checks.LOG.trace("markedRange() = " + result);
        return result;
    }

    public TextRange selectedRange() {
        assert unnamed.Checks.check(mDisplay.isOnEventThread());

        unnamed.Checks.LOG.trace("selectedRange()");
        TextRange result =
                mDisplay.callOnEventThread(() -> isActive() ? mTextInputTarget.getSelectedRange()
                                                           : null);
        if (unnamed.Checks.LOG.isTraceEnabled()) unnamed.Checks.LOG.trace("selectedRange() = " + result);
        return result;
    }

    /**
     * Arguments are checked and clamped on the calling thread; the target is updated by a posted
     * task and only while this session is active.
     */
    public void setMarkedText(String text, int selectedLocation, int selectedLength, int replacementLocation,
            int replacementLength) {
        assert unnamed.Checks.check(mDisplay.isOnEventThread());
        // A selection inside the marked text is not supported, so only a caret location reaches
        // the target.
        assert unnamed.Checks.check(selectedLength == 0);

        if (unnamed.Checks.LOG.isTraceEnabled()) {
            unnamed.Checks.LOG.trace("setMarkedText(" + text + "," + selectedLocation + "," + selectedLength + "," + replacementLocation + "," +
                    replacementLength + ")");
        }

        // Empty marked text ends the composition instead of setting an empty marked range.
        if (text.isEmpty()) {
            unmarkText();
            return;
        }

        // Length is counted in code points, so a surrogate pair counts as one character in every
        // bound below.
        int length = (int) text.codePoints()
                               .count();
        assert unnamed.Checks.check(selectedLocation >= 0 && selectedLocation <= length);
        // Clamping keeps the location in 0..length even when assertions are disabled.
        final int finalSelectedLocation = unnamed.MathUtil.clamp(selectedLocation, 0, length);

        // A replacementLocation of -1 means the whole marked text is replaced. For "abc" (length
        // 3) that gives location 0 and length 3; with location 5 and length 2 instead, location
        // clamps to 3 and length to 0..0, giving 0.
        final int finalReplacementLocation = (replacementLocation == -1) ? 0 : unnamed.MathUtil.clamp(replacementLocation, 0, length);
        final int finalReplacementLength = (replacementLocation == -1) ? length : unnamed.MathUtil.clamp(replacementLength, 0, length - finalReplacementLocation);

        mDisplay.runOnEventThread(() -> {
            if (isActive()) {
                mTextInputTarget.setMarkedText(text, finalSelectedLocation, finalReplacementLocation, finalReplacementLength);
            }
        });
    }

    public void unmarkText() {
        assert unnamed.Checks.check(mDisplay.isOnEventThread());

        unnamed.Checks.LOG.trace("unmarkText()");
        mDisplay.runOnEventThread(() -> {
            if (isActive()) {
                mTextInputTarget.unmarkText();
            }
        });
    }

    /**
     * Only plain inserts are expected, with replacement location -1 and length 0, so those two
     * arguments are never passed on to the target.
     */
    public void insertText(String text, int replacementLocation, int replacementLength) {
        assert unnamed.Checks.check(mDisplay.isOnEventThread());
        assert unnamed.Checks.check(replacementLocation == -1);
        assert unnamed.Checks.check(replacementLength == 0);

        if (unnamed.Checks.LOG.isTraceEnabled())
            unnamed.Checks.LOG.trace("insertText(" + text + "," + replacementLocation + "," + replacementLength + ")");

        if (text.length() == 1 && ((text.charAt(0) == (char) 0x8) || (text.charAt(0) == (char) 0x1b))) {
            // Backspace or escape: ignored
            return;
        }

        // Text is handed over unchanged; the target, not this class, decides how it replaces any
        // marked text.
        mDisplay.runOnEventThread(() -> {
            if (isActive()) {
                mTextInputTarget.insertText(text);
            }
        });
    }

    /**
     * The point is converted with convertToScreenPoint before the target sees it; -1 is returned
     * when this session is inactive.
     */
    public int characterIndex(double x, double y) {
        assert unnamed.Checks.check(mDisplay.isOnEventThread());

        if (unnamed.Checks.LOG.isTraceEnabled()) unnamed.Checks.LOG.trace("characterIndex(" + x + "," + y + ")");
        int result = mDisplay.callOnEventThread(() -> {
            if (isActive()) {
                DoublePoint flippedCoordinates = mDisplay.convertToScreenPoint(x, y);
                return mTextInputTarget.getCharacterIndex(flippedCoordinates.getX(),
                        flippedCoordinates.getY());
            }
            return -1;
        });
        if (unnamed.Checks.LOG.isTraceEnabled())
            unnamed.Checks.LOG.trace("characterIndex(" + x + "," + y + ") = " + result);
        return result;
    }

    /**
     * Returns null when inactive. The result carries a rectangle plus the location and length it
     * actually covers.
     */
    public CocoaTextInputFirstRectResult firstRect(int location, int length) {
        assert unnamed.Checks.check(mDisplay.isOnEventThread());

        if (unnamed.Checks.LOG.isTraceEnabled()) unnamed.Checks.LOG.trace("firstRect(" + location + "," + length + ")");
        CocoaTextInputFirstRectResult result;
        // For a zero-length range the location argument is not used: the rectangle comes from the
        // target's current cursor position, with width 0 and range (cursorPosition, 0).
        if (length == 0) {
            result = mDisplay.callOnEventThread(() -> {
                if (!isActive()) {
                    return null;
                }
                int cursorPosition = mTextInputTarget.getCursorPosition();
                Rectangle rect = mTextInputTarget.getCursorRect(cursorPosition);
                DoubleRectangle flippedCoordinates = mDisplay.convertToScreenRect(rect);
                return new CocoaTextInputFirstRectResult(
                        (float) flippedCoordinates.getX(),
                        (float) flippedCoordinates.getY(),
                        0,
                        (float) flippedCoordinates.getHeight(),
                        cursorPosition,
                        0);
            });
        } else {
            result = mDisplay.callOnEventThread(() -> {
                if (!isActive()) {
                    return null;
                }
                // The target may cover less than the requested range, so the returned location and
                // length come from its TextRangeBounds rather than the arguments.
                TextRangeBounds lineLayout = mTextInputTarget.getFirstRect(
                        location, length);
                Rectangle rect = lineLayout.getBounds();
                DoubleRectangle flippedCoordinates = mDisplay.convertToScreenRect(rect);
                return new CocoaTextInputFirstRectResult(
                        (long) flippedCoordinates.getX(),
                        (long) flippedCoordinates.getY(),
                        (long) flippedCoordinates.getWidth(),
                        (long) flippedCoordinates.getHeight(),
                        lineLayout.getLocation(),
                        lineLayout.getLength());
            });
        }
        if (unnamed.Checks.LOG.isTraceEnabled())
            unnamed.Checks.LOG.trace("firstRect(" + location + "," + length + ") = " + result);
        return result;
    }

    /**
     * A session counts as active only while the display's active text session is this same
     * instance, which makes every older session inert.
     */
    private boolean isActive() {
        assert unnamed.Checks.check(mDisplay.isOnMainThread());

        return mDisplay.getActiveTextSession() == this;
    }

    /**
     * Lets a key handler mark a scan code whose next key-up should be dropped.
     */
    public void ignoreNextKeyUpEventForScanCode(int scanCode) {
        assert unnamed.Checks.check(mDisplay.isOnEventThread());
        mScanCodesToIgnoreForKeyUpEvents.add(scanCode);
    }

    /**
     * The code is removed whether or not it was present, so one ignoreNextKeyUpEventForScanCode
     * call suppresses one key-up check.
     */
    public boolean shouldIgnoreKeyUpEventForScanCode(int scanCode) {
        assert unnamed.Checks.check(mDisplay.isOnEventThread());
        boolean ignore = mScanCodesToIgnoreForKeyUpEvents.contains(scanCode);
        mScanCodesToIgnoreForKeyUpEvents.remove(scanCode);
        return ignore;
    }

    private final CocoaDisplay mDisplay;
    private final TextInputTarget mTextInputTarget;
    /**
     * Holds the scan codes still waiting for a key-up to be ignored; it is touched only from the
     * event thread.
     */
    private IndexMatcher mScanCodesToIgnoreForKeyUpEvents = new IndexMatcherSet(3);
}
