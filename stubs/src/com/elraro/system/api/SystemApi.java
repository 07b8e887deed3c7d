// Stand-in for the TV system's settings API (com.elraro.system.api.SystemApi): the app only creates it;
// its client comes through SystemApiConnector.
package com.elraro.system.api;

public class SystemApi {
}
