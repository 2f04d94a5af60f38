/*
 * Each key's keyCode is fixed when the constant is built, and no two constants share a code.
 * RemoteSessionCoroutine matches a phone's command text exactly against the constant's name.
 * Renaming a constant therefore changes the command that phones must send for that key.
 */
package unnamed;

/** The remote control keys, each with the DOM keyCode the portal page receives. */
public enum RemoteButton implements RemoteAction {
    BTN_OK(13),
    BTN_LEFT(37),
    BTN_RIGHT(39),
    BTN_UP(38),
    BTN_DOWN(40),
    BTN_CHANNEL_PLUS(427),
    BTN_CHANNEL_MINUS(428),
    BTN_PG_UP(33),
    BTN_PG_DOWN(34),
    BTN_RED(403),
    BTN_GREEN(404),
    BTN_YELLOW(405),
    BTN_BLUE(406),
    BTN_VIDEO_PLAY_PAUSE(179),
    BTN_VIDEO_REWIND(412),
    BTN_VIDEO_FORWARD(417),
    BTN_VIDEO_STOP(178),
    BTN_BACK(8),
    BTN_EXIT(27),
    BTN_VOLUME_UP(175),
    BTN_VOLUME_DOWN(174),
    BTN_MENU(93),
    BTN_KEYPAD_0(48),
    BTN_KEYPAD_1(49),
    BTN_KEYPAD_2(50),
    BTN_KEYPAD_3(51),
    BTN_KEYPAD_4(52),
    BTN_KEYPAD_5(53),
    BTN_KEYPAD_6(54),
    BTN_KEYPAD_7(55),
    BTN_KEYPAD_8(56),
    BTN_KEYPAD_9(57),
    BTN_SERVICE(112),
    BTN_INFO(457),
    BTN_APP(113),
    BTN_SET(114),
    BTN_TV(115),
    BTN_PHONE(116),
    BTN_POWER_ON(117);

    public final int keyCode;

    RemoteButton(int keyCode) {
        this.keyCode = keyCode;
    }
}
