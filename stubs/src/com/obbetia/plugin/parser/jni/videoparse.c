/*
 * Stand-in for libvideoparse.so, the device's video-parse library (not to be had): the native
 * methods of com.obbetia.plugin.parser.jni.videoparse, built by the Maven build with the host's gcc.
 * getParse reads the videoinfo from the URL itself: the site's host is the Source, the last part
 * of the path the VideoId and title, the URL the parsed (normal quality) address; a URL that is
 * not http(s) gets ErrorId 1. There is no parse running for stopParse to stop.
 */
#include <jni.h>
#include <string.h>
#include <sys/time.h>

static void put(JNIEnv *env, jclass type, jobject info, const char *field, const char *value, size_t length)
{
	char text[1024];
	length = length < sizeof(text) ? length : sizeof(text) - 1;
	memcpy(text, value, length);
	text[length] = 0;
	(*env)->SetObjectField(env, info, (*env)->GetFieldID(env, type, field, "Ljava/lang/String;"),
		(*env)->NewStringUTF(env, text));
}

JNIEXPORT jobject JNICALL Java_com_obbetia_plugin_parser_jni_videoparse_getParse(JNIEnv *env, jobject self, jstring webUrl)
{
	struct timeval now;
	jclass type = (*env)->FindClass(env, "com/obbetia/plugin/parser/jni/videoinfo");
	jobject info = (*env)->NewObject(env, type, (*env)->GetMethodID(env, type, "<init>", "()V"));
	const char *url = (*env)->GetStringUTFChars(env, webUrl, NULL);
	const char *host = strstr(url, "://");
	const char *end = url + strcspn(url, "?#");
	const char *name = end;

	gettimeofday(&now, NULL);
	(*env)->SetLongField(env, info, (*env)->GetFieldID(env, type, "StartTime", "J"), now.tv_sec * 1000LL + now.tv_usec / 1000);
	if (host == NULL || (strncmp(url, "http://", 7) != 0 && strncmp(url, "https://", 8) != 0)) {
		(*env)->SetIntField(env, info, (*env)->GetFieldID(env, type, "ErrorId", "I"), 1);
		host = url;
	} else {
		host += 3;
		put(env, type, info, "Source", host, strcspn(host, "/?#"));
		put(env, type, info, "ParsedUrl", url, strlen(url));
		put(env, type, info, "NomalUrl", url, strlen(url));
	}
	while (name > host && name[-1] != '/') {
		name--;
	}
	put(env, type, info, "VideoId", name, end - name);
	put(env, type, info, "VideoTitle", name, end - name);
	put(env, type, info, "UnParseUrl", url, strlen(url));
	(*env)->SetLongField(env, info, (*env)->GetFieldID(env, type, "EndTime", "J"), now.tv_sec * 1000LL + now.tv_usec / 1000);
	(*env)->ReleaseStringUTFChars(env, webUrl, url);
	return info;
}

JNIEXPORT void JNICALL Java_com_obbetia_plugin_parser_jni_videoparse_stopParse(JNIEnv *env, jobject self)
{
}
