/*
 * Exercises each canvas widget in one pass: it is created, configured, given input, then drawn
 * onto one Canvas backed by a 1000x1200 bitmap that was first filled with the theme's soft light
 * colour. The answers are only printed, never asserted, so the test fails only if something
 * throws. The finished bitmap is written as a PNG.
 */
package examples;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;

import com.landalin.quotes.R;
import com.landalin.timers.CirclePicker;
import com.landalin.timers.CircleTimer;
import com.landalin.ux.ColorTheme;
import com.landalin.ux.IntNumpad;
import com.landalin.ux.Menu;
import com.landalin.ux.TimerBoard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The canvas-widget library as another app uses it: draws a Menu, a CircleTimer, a CirclePicker,
 * an IntNumpad and a TimerBoard on one bitmap, feeds them clicks, prints what they answer and
 * saves target/library.png. Run: mvn test -Dtest=LibraryExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryExample {

    @Test
    public void drawAndClick() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ColorTheme theme = new ColorTheme(ColorTheme.BLUE);
        Typeface font = Typeface.DEFAULT;
        Bitmap bitmap = Bitmap.createBitmap(1000, 1200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(theme.softLightColor);

        Menu menu = new Menu(40, 40, 400, 80, 12, Color.WHITE, theme.itemNonSelectedBorderColor, theme.itemSelectedBorderColor, 3);
        for (String item : new String[]{"Старт", "Настройки", "Выход"})
            menu.addItem(context, 30, 0, item, null, 36, theme.itemTxtColor, 0, font, 0);
        // The click is handled before the menu is drawn.
        System.out.println("menu click at (200, 180) gives item " + menu.onClick(200, 180));
        menu.Draw(canvas);

        CircleTimer timer = new CircleTimer(300, 300, 120, 48, 16, theme);
        timer.setCenterX(700, 120);
        timer.setTime(90);
        // Calls tick() as many times as the value given to setTime, with no real clock involved.
        for (int i = 0; i < 90; i++) timer.tick();
        timer.setStrValue("01:30");
        timer.Draw(canvas);

        CirclePicker picker = new CirclePicker(20, 700, 520, 120, 14, font, 32, theme, true);
        // The pointer is created before it is moved or drawn.
        picker.createPointer("", font, 32, 14, theme);
        picker.movePointer(90);
        System.out.println("picker at 90 degrees shows " + picker.getTime() + " min");
        picker.Draw(canvas);

        IntNumpad numpad = new IntNumpad(context, font, 40, 240, 760, 400, 600, 12, 3, theme);
        numpad.setKeys(context, R.drawable.ic_notification, font, 40, theme, 3);
        numpad.setButtons(context, "Отмена", "OK", font, 36, theme, 3);
        // A limit of three digits and a maximum of 999 agree: 999 is the largest three-digit
        // value.
        numpad.setDigLimit(3);
        numpad.setLimit(999);
        // The numpad is opened before the two simulated presses at canvas coordinates are fed to
        // setResult.
        numpad.Open();
        numpad.setResult(107, 660);
        numpad.setResult(373, 760);
        System.out.println("numpad after two key presses: " + (int) numpad.getValue());
        numpad.Show(canvas);

        TimerBoard board = new TimerBoard(context, 0, 1200, 1000, 120, 100, 3, 40, theme);
        board.setText("", font, 44, theme.darkColor);
        // 3 * 24 * 3600 * 1000L = 259,200,000 ms, which is three days. The extra 5000 ms keeps the
        // target more than three days ahead even if time passes before Update() runs. The L suffix
        // makes the product long.
        board.setDate(System.currentTimeMillis() + 3 * 24 * 3600 * 1000L + 5000);
        // The board is updated before it is positioned and drawn.
        board.Update();
        board.setCenter(700, 1000);
        board.Draw(canvas);

        // The relative path resolves against the working directory, which is the project folder
        // under mvn test.
        File file = new File("target/library.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file.getAbsolutePath());
    }
}
