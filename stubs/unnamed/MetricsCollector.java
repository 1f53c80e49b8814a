// Stand-in for the session-recording SDK's metrics: the frame counts the device reported, if any.
package unnamed;

public final class MetricsCollector {
    private MetricsCollector() {
    }

    public static FrameMetricsSummary getCurrentMetrics() {
        return new FrameMetricsSummary(DeviceInfoProvider.getFrameMetrics());
    }

    /** Frame counts as a log line. */
    public static final class FrameMetricsSummary {
        private final FrameMetrics metrics;

        FrameMetricsSummary(FrameMetrics metrics) {
            this.metrics = metrics;
        }

        @Override
        public String toString() {
            return metrics == null ? "no frame metrics"
                    : "frames=" + metrics.getTotalFrames() + " slow=" + metrics.getSlowFrames();
        }
    }
}
