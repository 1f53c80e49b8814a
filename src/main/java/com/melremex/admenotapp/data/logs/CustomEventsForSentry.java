/*
 * Carries one custom event: device id, event type, platform and optional email details. Static
 * shortcuts hand the event, or a ping, to a fresh CustomEventsRepo. Callers build an instance, may
 * set the device id, then pass it to sendEvent, which logs it through toString before posting it.
 */
package com.melremex.admenotapp.data.logs;

public class CustomEventsForSentry {
    private String deviceId;
    private final String eventType;
    private final String platform;
    private EmailDataForSentry emailDataForSentry;

    public CustomEventsForSentry(String deviceId, String eventType, String platform) {
        this.deviceId = deviceId;
        this.eventType = eventType;
        this.platform = platform;
    }

    public CustomEventsForSentry(String deviceId, String eventType, String platform, EmailDataForSentry emailDataForSentry) {
        this.deviceId = deviceId;
        this.eventType = eventType;
        this.platform = platform;
        this.emailDataForSentry = emailDataForSentry;
    }

    /**
     * Leaves deviceId null; setDeviceId can fill it in before the event is sent.
     */
    public CustomEventsForSentry(String eventType, String platform, EmailDataForSentry emailDataForSentry) {
        this.eventType = eventType;
        this.platform = platform;
        this.emailDataForSentry = emailDataForSentry;
    }



    // Service methods
    public static void pingServer(){
        // Each call builds a new repo, which keeps no per-instance state.
        new CustomEventsRepo().pingServer();
    }

    public static void sendEvent(CustomEventsForSentry customEventsForSentry){
        new CustomEventsRepo().sendEvent(customEventsForSentry);
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        return "CustomEventsForSentry{" +
                "deviceId='" + deviceId + '\'' +
                ", eventType='" + eventType + '\'' +
                ", platform='" + platform + '\'' +
                ", emailDataForSentry=" + emailDataForSentry +
                '}';
    }
}
