/*
 * Lists nine scene categories: system, TV, media, player, net, user, push, ad and DE.
 */
package com.selsarix.x.service.liteccconnecter;

public enum TCModelScence {
	SYSTEM,
	TV,
	MEDIA,
	PLAYER,
	NET,
	USER,
	PUSH,
	AD,
	DE
}
