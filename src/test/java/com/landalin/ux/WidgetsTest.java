/*
 * Tests custom canvas widgets by drawing them to an offscreen bitmap and feeding touch
 * coordinates: a menu, buttons, circle timers and pickers, numeric pads, image windows, a time
 * selector, a countdown board and icon selectors. Several tests draw or show a widget before
 * reading item positions or clicking it. Pixel tests run in NATIVE graphics mode so drawn colors
 * can be read back.
 */
package com.landalin.ux;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;

import com.landalin.quotes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    Context context = RuntimeEnvironment.getApplication();
    /**
     * The theme, font and 600 by 800 canvas are created again for each test.
     */
    ColorTheme theme = new ColorTheme(ColorTheme.GREEN);
    Typeface font = Typeface.DEFAULT;
    Canvas canvas = new Canvas(Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888));

    @Test
    public void menuClickGivesTheItemIdOrMinusTwenty() {
        // Three items at x 50, y 100, each 300 wide and 60 high.
        Menu menu = new Menu(50, 100, 300, 60, 8, Color.WHITE, Color.GRAY, Color.RED, 2);
        for (String text : new String[]{"Один", "Два", "Три"})
            menu.addItem(context, text, null, null, 24, Color.BLACK, Color.BLACK, font, 0);
        menu.Draw(canvas);
        int secondTop = menu.getItem(1).getTop();
        // A click returns the index of the item it hits, here 1 for a point 30 pixels into the
        // second item. A point 3 pixels above it, or left of the menu's x of 50, gives -20.
        assertEquals(1, menu.onClick(200, secondTop + 30));
        assertEquals(-20, menu.onClick(200, secondTop - 3));
        assertEquals(-20, menu.onClick(10, 110));
    }

    @Test
    public void buttonAndPowerButtonHits() {
        Button button = new Button(context, "OK", 20, Color.BLACK, font, 10, 10, 100, 50, Color.WHITE, Color.BLUE, 0);
        // The text button covers x 10 to 110 and y 10 to 60, so y 61 is a miss.
        assertTrue(button.Click(60, 35));
        assertFalse(button.Click(60, 61));

        Bitmap round = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        PowerButton power = new PowerButton(0, 0, round, round, 100, 0);
        // (50,99) is inside a circle of radius 50 centered at (50,50), but (5,5) is not, though it
        // is inside the bitmap, so this hit test is round.
        assertTrue(power.Click(50, 50));
        assertTrue(power.Click(50, 99));
        assertFalse(power.Click(5, 5));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void oneImageButtonDrawsItsImagePressedAndNot() {
        Bitmap red = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        Bitmap screen = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Button button = new Button(context, 10, 10, red, 0);
        button.Draw(new Canvas(screen));
        // (30,20) is the middle of the 40 by 20 image placed at (10,10).
        assertEquals(Color.RED, screen.getPixel(30, 20));
        screen.eraseColor(Color.WHITE);
        // The pressed state still draws the same image at the same place.
        button.Pick();
        button.Draw(new Canvas(screen));
        assertEquals(Color.RED, screen.getPixel(30, 20));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void buttonTextStartsAtItsPadding() {
        Bitmap screen = Bitmap.createBitmap(200, 60, Bitmap.Config.ARGB_8888);
        Button button = new Button(context, "OK", 20, Color.BLACK, font, 0, 0, 200, 60, Color.WHITE, Color.BLUE, 0);
        // With padding 10, black text pixels must appear in the first 60 pixels of the middle row,
        // which holds only if the text starts near the left edge.
        button.setText(10, "ШШШ", 40, Color.BLACK, font);
        button.Draw(new Canvas(screen));
        int dark = 0;
        for (int x = 0; x < 60; x++)
            if (screen.getPixel(x, 30) == Color.BLACK) dark++;
        assertTrue(dark > 0);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void resizedCircleTimersKeepTheirWiderRing() {
        Bitmap screen = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        com.landalin.graphics.CircleTimer timer = new com.landalin.graphics.CircleTimer(300, 300, 100, 20, 10, theme);
        timer.setScreenSize(300, 300, 100, 30);
        timer.setStrValue("1");
        timer.Draw(new Canvas(screen));
        // The pixel 119 above the center (150,150) is checked in the ring color after
        // setScreenSize; both CircleTimer classes must show it.
        assertEquals(theme.softLightColor, screen.getPixel(150, 150 - 119));

        screen.eraseColor(Color.TRANSPARENT);
        com.landalin.timers.CircleTimer other = new com.landalin.timers.CircleTimer(300, 300, 100, 20, 10, theme);
        other.setScreenSize(300, 300, 100, 30);
        other.setStrValue("1");
        other.Draw(new Canvas(screen));
        assertEquals(theme.softLightColor, screen.getPixel(150, 150 - 119));
    }

    IntNumpad numpad() {
        // A pad with a three-digit limit and a value cap of 250. It is opened and shown so its
        // keys get their centers.
        IntNumpad numpad = new IntNumpad(context, font, 24, 300, 400, 300, 600, 10, 2, theme);
        numpad.setKeys(context, R.drawable.ic_notification, font, 24, theme, 2);
        numpad.setButtons(context, "Отмена", "OK", font, 24, theme, 2);
        numpad.setDigLimit(3);
        numpad.setLimit(250);
        numpad.Open();
        numpad.Show(canvas);
        return numpad;
    }

    String press(IntNumpad numpad, int key) {
        // A key press is a result set at the key's center; strValue is the text typed so far.
        numpad.setResult(numpad.keys[key].center_x, numpad.keys[key].center_y);
        return numpad.strValue;
    }

    @Test
    public void intNumpadEntersErasesAndLimits() {
        IntNumpad numpad = numpad();
        // Keys run 0, 1, erase, then 2 to 9, then point. Key 5 types 4, key 2 erases, key 11, the
        // point, does nothing on this integer pad, key 10 types 9. A fourth digit is refused by
        // the three-digit limit.
        assertEquals("1", press(numpad, 1));
        assertEquals("14", press(numpad, 5));
        assertEquals("1", press(numpad, 2));
        assertEquals("1", press(numpad, 11));
        assertEquals("13", press(numpad, 4));
        assertEquals("139", press(numpad, 10));
        assertEquals("139", press(numpad, 3));
        assertEquals(139, numpad.getValue(), 0);

        IntNumpad big = numpad();
        // 300 is typed in full, but getValue and the shown result are held at the 250 cap.
        press(big, 4);
        press(big, 0);
        press(big, 0);
        assertEquals("300", big.strValue);
        assertEquals(250, big.getValue(), 0);
        assertEquals("250", big.result.title);
    }

    /** A caller's decimal pad: keys 0, 1, erase, 2..9, point, in rows of three. */
    static class DecimalPad extends Numpad {
        DecimalPad(Context context, ColorTheme theme) {
            super(context, Typeface.DEFAULT, 24, 300, 400, 300, 600, 2, 10, theme);
            setKeys(context, 0, Typeface.DEFAULT, 24, theme, 0);
        }

        @Override
        protected void setKeys(Context context, int keySize, Typeface ttf, float textSize, ColorTheme theme, int timeColor) {
            // Key i goes to column i % 3 and row i / 3 below the result box, and its title is its
            // index; key 11, for example, sits in column 2 of row 3.
            createKeys();
            for (int i = 0; i < keys.length; i++)
                keys[i] = new Button(context, Integer.toString(i), textSize, theme.titleBackColor, ttf, bRect.left + i % 3 * keyWidth,
                        result.getBottom() + i / 3 * keyHeight, keyWidth, keyHeight, theme.backColor, theme.titleBackColor, timeColor);
        }
    }

    @Test
    public void numpadTakesOneDigitAfterItsPoint() {
        Numpad pad = new DecimalPad(context, theme);
        String value = "";
        // Keys 1, 5, point, 4 and 6 type 1, 4, point, 3 and 5; only one digit may follow the
        // point, so the 5 is dropped and the text stays 14.3.
        for (int key : new int[]{1, 5, 11, 4, 6})
            value = pad.getStrValue(pad.keys[key].center_x, pad.keys[key].center_y);
        assertEquals("14.3", value);
        // Erasing after 14.3 removes the digit and the point together, giving 14. Pressing point
        // again shows 14. while getValue stays 14.
        assertEquals("14", pad.getStrValue(pad.keys[2].center_x, pad.keys[2].center_y));
        pad.setResult(pad.keys[11].center_x, pad.keys[11].center_y);
        assertEquals("14.", pad.result.title);
        assertEquals(14, pad.getValue(), 0);

        Numpad again = new DecimalPad(context, theme);
        // Keys 3, 6, point, erase, point, 4 type 25, add the point, drop it, add it again and type
        // 3, giving 25.3.
        for (int key : new int[]{3, 6, 11, 2, 11, 4})
            value = again.getStrValue(again.keys[key].center_x, again.keys[key].center_y);
        assertEquals("25.3", value);
    }

    @Test
    public void imageWindowsKeepTheImagesAspect() {
        Bitmap wide = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        // The 200 by 100 image is scaled to 50 along the chosen side: 50 wide makes it 25 high,
        // and 50 high makes it 100 wide.
        Window byWidth = new Window(wide, 300, 300, 50, Window.HORIZONTAL);
        assertEquals(50, byWidth.width);
        assertEquals(25, byWidth.height);
        Window byHeight = new Window(wide, 300, 300, 50, Window.VERTICAL);
        assertEquals(100, byHeight.width);
        assertEquals(50, byHeight.height);
    }

    @Test
    public void timeSelectorOffsetToTimeAndBack() {
        TimeSelector selector = new TimeSelector(theme, font, 30, 40, 480, 800);
        // An offset of -1000 reads as 17:45, which getTime gives as 1065 minutes (17 × 60 + 45);
        // setValue(1065) maps back to -1000.
        selector.setOffset(-1000);
        assertEquals(17, selector.getHours());
        assertEquals(45, selector.getMinutes());
        assertEquals(1065, selector.getTime());
        selector.setValue(1065);
        assertEquals(-1000, selector.getOffset(), 0);
        selector.setValue(600);
        assertEquals(600, selector.getTime());
    }

    @Test
    public void timerBoardCountsDownToTheDate() {
        TimerBoard board = new TimerBoard(context, 0, 800, 480, 200, 100, 2, 20, theme);
        board.setText("", font, 30, Color.WHITE);
        // The target is 26 h 30 min ahead, which is 1 day 2 hours 30 minutes; the extra 500 ms
        // covers the time spent before Update.
        board.setDate(System.currentTimeMillis() + ((26 * 60 + 30) * 60) * 1000L + 500);
        board.Update();
        assertEquals("1д 2ч 30м 0с", board.text.title);
        board.Draw(canvas);
    }

    @Test
    public void selectorsAreBuiltFromADrawableArray() {
        String[] apps = context.getResources().getStringArray(R.array.my_ads_titles_array);
        TypedArray icons = context.getResources().obtainTypedArray(R.array.my_ads_icons);
        Selector selector = new Selector(context, apps, icons, font, 20, 300, 400, 400, 500, 10, 8, theme, 0);
        selector.Draw(canvas);
        Item third = selector.menu.getItem(3);
        // A click just inside item 3's left edge at mid-height returns 3, and that item's text
        // starts at its left edge.
        assertEquals(3, selector.menu.onClick(third.left + 5, third.getTop() + third.getHeight() / 2));
        assertEquals(third.left, third.txtX);

        ThemeSelector themes = new ThemeSelector(context.getResources().obtainTypedArray(R.array.my_ads_icons),
                20, 300, 400, 400, 400, 2, 8, theme);
        themes.Draw(canvas);
        // OK stays disabled until a theme is picked. Clicking item 2's center returns 2 and
        // enables OK, while (300,400) hits no item and gives -1.
        assertFalse(themes.okEnabled());
        ThemeSelector.Item second = themes.themeItems[2];
        assertEquals(2, themes.clickedItem(second.center_x, second.center_y));
        assertTrue(themes.okEnabled());
        assertEquals(-1, themes.clickedItem(300, 400));
    }

    @Test
    public void circlePickersTurnAnglesIntoTime() {
        com.landalin.timers.CirclePicker picker = new com.landalin.timers.CirclePicker(10, 200, 200, 100, 10, font, 20, theme, true);
        picker.createPointer("", font, 20, 10, theme);
        picker.setMinTime(5);
        // Angle 0 points right, toward (300,200), and means 15 minutes at 6 degrees per minute.
        picker.movePointer(0);
        assertEquals(15, picker.getTime());
        assertTrue(picker.pointer.Click(300, 200));
        // -90 degrees would be 0 minutes, but it is held at the 5-minute minimum, which reads back
        // as -60 degrees.
        picker.setAngle(-90);
        assertEquals(5, picker.getTime());
        assertEquals(-60, picker.getAngle(), 0);
        // (200,105) is 95 pixels from the center, on the ring; the center itself is not.
        assertTrue(picker.onCircle(200, 105));
        assertFalse(picker.onCircle(200, 200));
        picker.Draw(canvas);

        com.landalin.graphics.CirclePicker hours = new com.landalin.graphics.CirclePicker(0, 200, 200, 100, 10, font, 20, theme, false);
        hours.createPointer("", font, 20, 10, theme);
        // A timers picker with its last flag false only has to build its pointer without throwing.
        new com.landalin.timers.CirclePicker(10, 200, 200, 100, 10, font, 20, theme, false).createPointer("", font, 20, 10, theme);
        // A full turn spans maxTime and angle 0 sits a quarter of the way in. With 120, angle 0 is
        // 30 minutes and 60 minutes lies at 90 degrees. With 720, 180 minutes lies at 0 degrees
        // and 540 at 180.
        hours.setMaxTime(120);
        hours.setAngle(0);
        assertEquals(30, hours.getTime());
        hours.setTime(60);
        assertEquals(90, hours.getAngle(), 0);
        hours.setMaxTime(720);
        hours.setTime(180);
        assertEquals(0, hours.getAngle(), 0);
        hours.setTime(540);
        assertEquals(180, hours.getAngle(), 0);
    }
}
