// Metrics reporting is an outside service that is not rebuilt here: this stand-in reports nothing.
package com.MT.xxxtrigger50xxx;

public class MetricsHandler {

	/**
	 * Adds no metrics and keeps no state.
	 */
	static void addMetrics() {
	}
}
