package unnamed;

import android.view.KeyEvent;

/**
 * The keys of the box's remote control, each with the Android key code that the web view receives
 * for it.
 */
public enum RemoteButton implements RemoteAction {
    BTN_OK(KeyEvent.KEYCODE_ENTER),
    BTN_LEFT(KeyEvent.KEYCODE_DPAD_LEFT),
    BTN_RIGHT(KeyEvent.KEYCODE_DPAD_RIGHT),
    BTN_UP(KeyEvent.KEYCODE_DPAD_UP),
    BTN_DOWN(KeyEvent.KEYCODE_DPAD_DOWN),
    BTN_CHANNEL_PLUS(KeyEvent.KEYCODE_CHANNEL_UP),
    BTN_CHANNEL_MINUS(KeyEvent.KEYCODE_CHANNEL_DOWN),
    BTN_PG_UP(KeyEvent.KEYCODE_PAGE_UP),
    BTN_PG_DOWN(KeyEvent.KEYCODE_PAGE_DOWN),
    BTN_RED(KeyEvent.KEYCODE_PROG_RED),
    BTN_GREEN(KeyEvent.KEYCODE_PROG_GREEN),
    BTN_YELLOW(KeyEvent.KEYCODE_PROG_YELLOW),
    BTN_BLUE(KeyEvent.KEYCODE_PROG_BLUE),
    BTN_VIDEO_PLAY_PAUSE(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE),
    BTN_VIDEO_REWIND(KeyEvent.KEYCODE_MEDIA_REWIND),
    BTN_VIDEO_FORWARD(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD),
    BTN_VIDEO_STOP(KeyEvent.KEYCODE_MEDIA_STOP),
    BTN_BACK(KeyEvent.KEYCODE_DEL),
    BTN_EXIT(KeyEvent.KEYCODE_ESCAPE),
    BTN_VOLUME_UP(KeyEvent.KEYCODE_VOLUME_UP),
    BTN_VOLUME_DOWN(KeyEvent.KEYCODE_VOLUME_DOWN),
    BTN_MENU(KeyEvent.KEYCODE_MENU),
    BTN_KEYPAD_0(KeyEvent.KEYCODE_0),
    BTN_KEYPAD_1(KeyEvent.KEYCODE_1),
    BTN_KEYPAD_2(KeyEvent.KEYCODE_2),
    BTN_KEYPAD_3(KeyEvent.KEYCODE_3),
    BTN_KEYPAD_4(KeyEvent.KEYCODE_4),
    BTN_KEYPAD_5(KeyEvent.KEYCODE_5),
    BTN_KEYPAD_6(KeyEvent.KEYCODE_6),
    BTN_KEYPAD_7(KeyEvent.KEYCODE_7),
    BTN_KEYPAD_8(KeyEvent.KEYCODE_8),
    BTN_KEYPAD_9(KeyEvent.KEYCODE_9),
    BTN_SERVICE(KeyEvent.KEYCODE_GUIDE),
    BTN_INFO(KeyEvent.KEYCODE_INFO),
    BTN_APP(KeyEvent.KEYCODE_ALL_APPS),
    BTN_SET(KeyEvent.KEYCODE_SETTINGS),
    BTN_TV(KeyEvent.KEYCODE_TV),
    BTN_PHONE(KeyEvent.KEYCODE_CALL),
    BTN_POWER_ON(KeyEvent.KEYCODE_POWER);

    public final int keyCode;

    RemoteButton(int keyCode) {
        this.keyCode = keyCode;
    }
}
