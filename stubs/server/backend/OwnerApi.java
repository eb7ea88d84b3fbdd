/* Stand-in for the app's backend: the endpoints of the settings and profile screens. */
package backend;

final class OwnerApi {

    private OwnerApi() {
    }

    static void register(Backend b) {
    }
}
