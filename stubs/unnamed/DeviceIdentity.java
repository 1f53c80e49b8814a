package unnamed;

/**
 * A stand-in for the link-sharing SDK's device identity: the advertising id and limit-tracking
 * flag that the app reports, kept in memory.
 */
public final class DeviceIdentity {
    private String oaid;
    private int limitAdTracking;

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public int getLimitAdTracking() {
        return limitAdTracking;
    }

    public void setLimitAdTracking(int limitAdTracking) {
        this.limitAdTracking = limitAdTracking;
    }

    /** Hears that an identifier lookup has finished. */
    public interface IdentifierCallback {
        void onComplete();
    }
}
