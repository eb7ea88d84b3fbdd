/* Stand-in for the app's backend: the endpoints of the family doctor screens. */
package backend;

final class FamilyDoctorApi {

    private FamilyDoctorApi() {
    }

    static void register(Backend b) {
    }
}
