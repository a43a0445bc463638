// Stand-in for the SDK's obfuscated call-state callback org.webrtc.utils.b.b: a() ringing,
// b() off-hook, c() idle. Written from its one caller, AlivcBasicLivePusherImpl.registerTelephony.
package org.webrtc.utils.b;

public interface b {
    void a();

    void b();

    void c();
}
