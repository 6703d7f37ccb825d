/* Registers each area's stand-in endpoints (one class an area). */
package standin;

final class Areas {
    static void register(StandIns s) {
        MessagesApi.register(s);
    }
}
