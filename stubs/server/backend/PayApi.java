/* Stand-in for the app's backend: the endpoints of the payment screens. */
package backend;

final class PayApi {

    private PayApi() {
    }

    static void register(Backend b) {
    }
}
