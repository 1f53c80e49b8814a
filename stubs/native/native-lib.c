/*
 * Stand-in for the app's native library "native-lib" (SplashActivity loads it in a static block).
 * No Java or Kotlin file declares a native method, so the library only has to load: this file
 * holds nothing but the JNI version it asks for. build/android.sh compiles it with gcc for the
 * machine it runs on into target/native, which the tests and the start command put on
 * java.library.path.
 */
#define JNI_VERSION_1_6 0x00010006

int JNI_OnLoad(void *vm, void *reserved) {
    (void) vm;
    (void) reserved;
    return JNI_VERSION_1_6;
}
