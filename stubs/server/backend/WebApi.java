/* Stand-in for the app's backend: the endpoints of the web shell and its H5 modules. */
package backend;

final class WebApi {

    private WebApi() {
    }

    static void register(Backend b) {
    }
}
