/*
 * Declares an empty class with no members.
 */
package com.elraro.user.data;

public class UserCmdDefine {
}
