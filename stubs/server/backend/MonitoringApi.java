/* Stand-in for the app's backend: the endpoints of the health monitoring screens. */
package backend;

final class MonitoringApi {

    private MonitoringApi() {
    }

    static void register(Backend b) {
    }
}
