/* Stand-in for the app's backend: the endpoints of the account screens (login, registration, password recovery). */
package backend;

final class AccountApi {

    private AccountApi() {
    }

    static void register(Backend b) {
    }
}
