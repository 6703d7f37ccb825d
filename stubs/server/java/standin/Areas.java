/* Registers each area's stand-in endpoints (one class an area). */
package standin;

final class Areas {
    static void register(StandIns s) {
        AccountApi.register(s);
        HomeApi.register(s);
        SocialApi.register(s);
        BuyApi.register(s);
        VideoApi.register(s);
        SdlApi.register(s);
        ResApi.register(s);
        ListsApi.register(s);
        KeysApi.register(s);
        MessagesApi.register(s);
        UserApi.register(s);
    }
}
