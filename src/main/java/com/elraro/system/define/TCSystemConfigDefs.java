/*
 * Event codes for a screenshot's outcome: success, failure, or success without the custom size.
 */
package com.elraro.system.define;

public class TCSystemConfigDefs {
    public enum ScreenshotEvent {
        EVENT_SCREENSHOT_SUCC,
        EVENT_SCREENSHOT_FAIL,
        EVENT_SCREENSHOT_SUCC_BUT_NOT_SUPPORT_CUSTOM_SIZE,// 截屏成功但不能按自定义尺寸
    }
}
