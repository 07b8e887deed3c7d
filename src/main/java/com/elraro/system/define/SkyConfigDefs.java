/*
 * Enumerations naming TV configuration choices: the setting groups, and the options for sound,
 * picture, display, 3D, MEMC demo, audio output, LED, 4K UI, power-on, screen saver and local
 * dimming. Most lists end with an INVALID constant after the real choices.
 */
package com.elraro.system.define;

/**
 * Constant order fixes each value's ordinal(), so reordering or inserting constants shifts any
 * index-based mapping of these enums.
 */
public class SkyConfigDefs {

    /**
     * Setting groups: sound, picture, advanced, system and 3D; the other enums here list option
     * values rather than groups.
     */
    public static enum SKY_CONFIG_SET {
        SKY_CFG_TV_SOUND_SETTING, SKY_CFG_TV_PICTURE_SETTING, SKY_CFG_TV_ADVANCED_SETTING, SKY_CFG_TV_SYSTEM_SETTING, SKY_CFG_TV_THREED_SETTING;
    }

    /**
     * Sound presets, with INVALID kept last after USER.
     */
    public static enum SKY_CFG_TV_SOUND_MODE_ENUM_TYPE {
        SKY_CFG_TV_SOUND_MODE_STANDARD, SKY_CFG_TV_SOUND_MODE_MUSIC, SKY_CFG_TV_SOUND_MODE_NEWS, SKY_CFG_TV_SOUND_MODE_MOVIE,

        SKY_CFG_TV_SOUND_MODE_3D_MOVIE_EFFECT, SKY_CFG_TV_SOUND_MODE_USER, SKY_CFG_TV_SOUND_MODE_INVALID;
    }

    /**
     * Named in camel case unlike its neighbours, but it follows the same pattern: OFF, three
     * numbered effects, then INVALID.
     */
    public static enum SkyConfigSoundEffectModeType {
        SKY_CFG_TV_SOUND_EFFECT_MODE_OFF, SKY_CFG_TV_SOUND_EFFECT_MODE_EFFECT_1, SKY_CFG_TV_SOUND_EFFECT_MODE_EFFECT_2, SKY_CFG_TV_SOUND_EFFECT_MODE_EFFECT_3, SKY_CFG_TV_SOUND_EFFECT_MODE_INVALID;
    }

    public static enum SKY_CFG_TV_SOUND_SPDIF_ENUM_TYPE {
        SKY_CFG_TV_SOUND_SPDIF_SOURCE, SKY_CFG_TV_SOUND_SPDIF_PCM, SKY_CFG_TV_SOUND_SPDIF_INVALID;
    }

    public static enum SKY_CFG_TV_3D_EFFECT_ENUM_TYPE {
        SKY_CFG_TV_3D_EFFECT_LOW, SKY_CFG_TV_3D_EFFECT_MID, SKY_CFG_TV_3D_EFFECT_HIGH, SKY_CFG_TV_3D_EFFECT_INVALID;
    }

    public static enum SKY_CFG_TV_PICTURE_MODE_ENUM_TYPE {
        SKY_CFG_TV_PICTURE_MODE_STANDARD, SKY_CFG_TV_PICTURE_MODE_VIVID, SKY_CFG_TV_PICTURE_MODE_GENTLE, SKY_CFG_TV_PICTURE_MODE_USER, SKY_CFG_TV_PICTURE_MODE_4K_CINEMA, SKY_CFG_TV_PICTURE_MODE_INVALID;
    }

    public static enum SKY_CFG_TV_COLOR_TEMPERATURE_ENUM_TYPE {
        SKY_CFG_TV_COLOR_TEMPERATURE_WARM, SKY_CFG_TV_COLOR_TEMPERATURE_STANDARD, SKY_CFG_TV_COLOR_TEMPERATURE_COOL, SKY_CFG_TV_COLOR_TEMPERATURE_INVALID;
    }

    public static enum SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE {
        SKY_CFG_TV_DISPLAY_MODE_16_9, SKY_CFG_TV_DISPLAY_MODE_4_3, SKY_CFG_TV_DISPLAY_MODE_AUTO, SKY_CFG_TV_DISPLAY_MODE_MOVIE, SKY_CFG_TV_DISPLAY_MODE_CAPTION, SKY_CFG_TV_DISPLAY_MODE_PANORAMA, SKY_CFG_TV_DISPLAY_MODE_PERSON, SKY_CFG_TV_DISPLAY_MODE_INVALID;
    }

    public static enum SKY_CFG_TV_MEMC_120HZ_DEMO_MODE_ENUM_TYPE {
        SKY_CFG_TV_MEMC_120HZ_DEMO_OFF, SKY_CFG_TV_MEMC_120HZ_DEMO_LEFT_RIGHT, SKY_CFG_TV_MEMC_120HZ_DEMO_UP_DOWN, SKY_CFG_TV_MEMC_120HZ_DEMO_FULL_SCREEN, SKY_CFG_TV_MEMC_120HZ_DEMO_INVALID;
    }

    /**
     * Only two values and no INVALID, as with the LED, 4K UI and power-on enums.
     */
    public static enum SKY_CFG_TV_AUDIO_OUTPUT_ENUM_TYPE {
        SKY_CFG_TV_AUDIO_OUTPUT_EXTERNAL, SKY_CFG_TV_AUDIO_OUTPUT_INTERNAL;
    }

    /**
     * Mixes colours with FLASH, OPEN and CLOSE in one list; CLOSE comes first here, while the 4K
     * UI enum lists OPEN first.
     */
    public static enum SKY_CFG_TV_LED_CONTROL_ENUM_TYPE {
        SKY_CFG_TV_LED_CONTROL_CLOSE, SKY_CFG_TV_LED_CONTROL_RED, SKY_CFG_TV_LED_CONTROL_BLUE, SKY_CFG_TV_LED_CONTROL_PURPLE, SKY_CFG_TV_LED_CONTROL_FLASH, SKY_CFG_TV_LED_CONTROL_OPEN;
    }

    public static enum SKY_CFG_TV_4KUI_ENUM_TYPE {
        SKY_CFG_TV_4KUI_OPEN, SKY_CFG_TV_4KUI_CLOSE;
    }

    public static enum SKY_CFG_TV_POWER_ON_MODE_ENUM_TYPE {
        SKY_CFG_TV_POWER_ON_MODE_STANDBY, SKY_CFG_TV_POWER_ON_MODE_BOOT;
    }

    /**
     * Screen saver delays from one to ten minutes; NONE, listed last, is the only choice that is
     * not a delay.
     */
    public static enum SKY_SYSTEM_ENV_START_SCREEN_SAVER_MODE_ENUM_TYPE {
        ONE_MIN, TWO_MIN, FIVE_MIN, TEN_MIN, NONE;
    }

    /**
     * Local dimming off, on and demo, with INVALID last.
     */
    public static enum SKY_CFG_TV_LOCAL_DIMMING_MODE_ENUM_TYPE {
        SKY_CFG_TV_LOCAL_DIMMING_OFF_MODE, SKY_CFG_TV_LOCAL_DIMMING_ON_MODE, SKY_CFG_TV_LOCAL_DIMMING_DEMO_MODE, SKY_CFG_TV_LOCAL_DIMMING_INVALID_MODE;
    }
}
