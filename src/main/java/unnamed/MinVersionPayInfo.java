/*
 * Supplies a fixed minimum APK version to ApkVersionInfo and passes the three ids through
 * unchanged.
 */
package unnamed;

public final class MinVersionPayInfo extends ApkVersionInfo {
    @Override
    public final int getMinApkVersion() {
        return 40000300;
    }
    public MinVersionPayInfo(String tid, String tbid, String utdid) {
        super(tid, tbid, utdid);
    }

}
