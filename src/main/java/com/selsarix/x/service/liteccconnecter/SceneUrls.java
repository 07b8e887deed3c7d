/*
 * Maps a scene enum value to the command URL prefix of the service that handles it.
 */
package com.selsarix.x.service.liteccconnecter;

public class SceneUrls {

    /**
     * Each result ends with an empty `cmd=` parameter, so a command string can be appended
     * directly. `SYSTEM` and every scene without a case of its own (the default) share the
     * `UILogicService` URL. A null `scence` throws `NullPointerException`, since the switch reads
     * its ordinal.
     */
    public static String getSceneUrl(TCModelScence scence) {
        String url;
        switch(scence) {
            case MEDIA:
                url = "elraro://com.obbetia.colorful.uilogic/com.obbetia.service.scenceservice.MediaScenceService?cmd=";
                break;
            case TV:
                url = "elraro://com.obbetia.colorful.uilogic/com.obbetia.service.scenceservice.TVScenceService?cmd=";
                break;
            case SYSTEM:
                url = "elraro://com.obbetia.colorful.uilogic/com.obbetia.colorful.uilogic.UILogicService?cmd=";
                break;
            case USER:
                url = "elraro://com.obbetia.colorful.uilogic/com.obbetia.service.scenceservice.UserScenceService?cmd=";
                break;
            case PLAYER:
                url = "elraro://com.obbetia.colorful.uilogic/com.obbetia.service.scenceservice.PlayerScenceService?cmd=";
                break;
            case NET:
                url = "elraro://com.obbetia.colorful.uilogic/com.obbetia.service.scenceservice.NetScenceService?cmd=";
                break;
            case PUSH:
                url = "elraro://com.obbetia.colorful.uilogic/com.obbetia.service.scenceservice.PushScenceService?cmd=";
                break;
            default:
                url = "elraro://com.obbetia.colorful.uilogic/com.obbetia.colorful.uilogic.UILogicService?cmd=";
        }

        return url;
    }
}
