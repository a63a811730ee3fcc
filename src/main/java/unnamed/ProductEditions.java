/*
 * Maps an integer edition code to one of six fixed EditionInfo constants and holds the ID and code
 * arrays those constants are built from. Static fields initialize in declaration order, so the
 * arrays come first and the EditionInfo constants last; the compiler rejects a constant that names
 * an array declared below it. Outside the class, fromCode is the only path to five of the
 * constants, while STUDIO_BUY is also public. Several constants receive the same array objects,
 * and Java arrays are mutable, so a write through one reference would show in all of them.
 */
package unnamed;

class ProductEditions {
    /**
     * Matches the exact code with no range logic. For example, fromCode(15) gives EIGHT_TRACK and
     * fromCode(-11) gives STUDIO_BUY, while 11, 12 and 14 give STUDIO, STUDIO_ALPHA and
     * STUDIO_INTERNAL.
     */
    public static EditionInfo fromCode(int code) {
        switch (code) {
            case -11:
                return STUDIO_BUY;
            case 11:
                return STUDIO;
            case 12:
                return STUDIO_ALPHA;
            case 14:
                return STUDIO_INTERNAL;
            case 15:
                return EIGHT_TRACK;
            case 16:
                return SIXTEEN_TRACK;
            // Any code without a case, such as 0 or 13, yields null, so callers must check the
            // result before using it.
            default:
                return null;
        }
    }

    /**
     * Seventy-one IDs, passed to EIGHT_TRACK directly and, through pluginIdsA, to SIXTEEN_TRACK.
     */
    private static final LicenseId[] productIdsA = {
            new LicenseId("4d407a2b-c91b-4e4c-9a89-c53c19fe6251"),
            new LicenseId("01c7c48f-40cd-40cd-8a9a-1f258f1cc7d5"),
            new LicenseId("46b3e40a-629c-42c2-9e14-a1ccbcaa903b"),
            new LicenseId("43875255-6f1f-4d54-a5ad-c45bff793477"),
            new LicenseId("72a3018d-788b-472c-b1d7-16419d00f4c6"),
            new LicenseId("c86d21fb-d544-4daf-a1bf-57de22aa320c"),
            new LicenseId("d275f9a6-0e4a-409c-9dc4-d74af90bc7ae"),
            new LicenseId("20e18780-8438-48d3-b234-40dcbaa947b8"),
            new LicenseId("2b1b4787-8d74-4138-877b-9197209eef0f"),
            new LicenseId("8750db61-e9d3-4d0e-a610-e734006a64dc"),
            new LicenseId("2a7a7328-3f7a-4afb-95eb-5230c298bb90"),
            new LicenseId("71539d5d-1c7a-4dac-8f74-29e23b89b599"),
            new LicenseId("f95a0e18-5a8b-4f53-93ad-8be73fd668bd"),
            new LicenseId("f14bacde-084c-4f14-8bdf-d8c4fda8b368"),
            new LicenseId("b5b2b08e-730e-4192-be71-f572ceb5069b"),
            new LicenseId("8ea97e45-0255-40fd-bc7e-94419741e9d1"),
            new LicenseId("22e785a2-a187-41e9-a0f2-66343694014c"),
            new LicenseId("89eba41d-46d3-4506-8ce6-ba9fe3e3bee4"),
            new LicenseId("dd594db1-a908-453f-a1b9-0a1b6c4c3b32"),
            new LicenseId("742e4a89-df78-4ca5-b6b0-ca78889d5953"),
            new LicenseId("c6d5de18-a6f1-4daa-90a9-d9254527601a"),
            new LicenseId("db22eb41-c8a0-4055-b617-637614dfa185"),
            new LicenseId("b5c7c298-e6af-42b3-8f14-26e25bb72d48"),
            new LicenseId("01af068e-1e49-4777-a6e6-7f1dc679227a"),
            new LicenseId("227e2e3c-75d5-46f3-960d-8fb5529fe29f"),
            new LicenseId("3cc1b71a-e22a-42cf-89f0-316475368fb3"),
            new LicenseId("7a0a94df-3aa4-4bb5-8e24-2511999871ad"),
            new LicenseId("a0913b7f-096b-4ac9-bddd-33c775314b42"),
            new LicenseId("4ccfc70e-59bd-4e97-a8a7-d8cdce88bf42"),
            new LicenseId("8393c436-b11b-4fee-85dd-b2ef0a2ed380"),
            new LicenseId("7ec87fdf-0bf8-42e7-b54b-5d8b68e330b1"),
            new LicenseId("556300ac-3a6e-4423-966a-5d5dde459a1b"),
            new LicenseId("c511bc17-9ebf-43de-a20c-4a9e40028fdf"),
            new LicenseId("d0e71e2d-d491-4cce-a227-fbe118cc4e52"),
            new LicenseId("a2b59797-2b25-4860-862d-6ab72393b4ca"),
            new LicenseId("29b93a99-eb3a-4b19-8c12-8b4391f5a1ea"),
            new LicenseId("6a27aef7-bba5-4b0d-af98-7c192f84fbc2"),
            new LicenseId("5024be2e-65d6-4d40-bbfe-8b2ea993c445"),
            new LicenseId("613dd120-9f55-4d24-97ac-f7902ffa7ce7"),
            new LicenseId("abfbbd63-8801-4bdb-a1ad-4b197f4d41e0"),
            new LicenseId("a0b8f27a-128e-4f72-b9fc-a277060b87ee"),
            new LicenseId("429c7dcb-6863-48bc-becc-508463841e3b"),
            new LicenseId("754fdba1-2c16-494c-a47c-16f7a7ad9363"),
            new LicenseId("a6c9b12f-45a5-43e3-b100-b74ecf77367b"),
            new LicenseId("214857d6-b468-4257-9bc9-92f017af1782"),
            new LicenseId("f97699d1-3b8e-4363-8ede-4994e276cc97"),
            new LicenseId("ef7559c8-49ae-4657-95be-11abb896c969"),
            new LicenseId("ff299d28-d822-4686-ac0a-03c0ae69b32d"),
            new LicenseId("1179be46-4d43-4a26-bb5f-430bc3fef9ba"),
            new LicenseId("0815cd9e-3a31-4429-a268-dabd952a3b68"),
            new LicenseId("c6153773-ed96-4cca-a767-5cf3d5dceacb"),
            new LicenseId("066d0065-99a4-47da-b0f7-9468ef69c1cf"),
            new LicenseId("f2dcfe9a-7b66-4c84-984a-b25685a1c21a"),
            new LicenseId("ffe670a2-09aa-4c9b-8822-5161a9cca686"),
            new LicenseId("8da7251e-2578-4bcc-b3c4-8f4ec2e115d0"),
            new LicenseId("384fe469-6023-4f69-9560-e0c2eec2da49"),
            new LicenseId("a9ffacb5-33e9-4fc7-8621-b1af31e410ef"),
            new LicenseId("c8ed6372-d24f-47e0-9e9b-5b2a37949c45"),
            new LicenseId("b64070ae-5a59-4640-bb6a-194619bc12d8"),
            new LicenseId("5a1cb339-1c4a-4cc7-9cae-bd7a2058153d"),
            new LicenseId("374feaeb-c785-4243-9d08-3f9099b4c0cb"),
            new LicenseId("8fc25e70-b92b-4096-8270-42e492df501a"),
            new LicenseId("468bc14b-b2e7-45a1-9666-e83117fe404e"),
            new LicenseId("18a37a4d-8613-442d-a6eb-931002ba9a36"),
            new LicenseId("20b72dbc-0fe1-47c5-867c-f0ab1510f723"),
            new LicenseId("e67b9c56-838d-4fba-8e3e-ae4e02cccbcb"),
            new LicenseId("71e6dbd8-a117-4ff0-85e8-5650f5a76d98"),
            new LicenseId("284a1949-29d5-4dd4-8315-86cef92fd2cd"),
            new LicenseId("f3b90fff-402b-4187-9aab-620f441577b9"),
            new LicenseId("51169152-c144-4a38-95ba-1390fb579a1f"),
            new LicenseId("bab3f04d-d3b6-4dfa-86f9-506e0b091ca8"),
    };
    /**
     * Seventeen IDs in EIGHT_TRACK's second ID argument; SIXTEEN_TRACK gets them in that position
     * through pluginIdsB.
     */
    private static final LicenseId[] productIdsB = {
            new LicenseId("fad02a39-b88e-48da-9c54-8413ae396264"),
            new LicenseId("aaf4f8c0-0847-4331-9cb2-cdd764c86602"),
            new LicenseId("def3115e-319c-46ce-924f-6adb4f4cf95f"),
            new LicenseId("f689e51a-99c1-47ba-8dca-b1de17a3cb20"),
            new LicenseId("39f4b136-2946-4ac5-b34c-e5fde1e58fd8"),
            new LicenseId("dcacb71b-0f1a-4493-8916-bd460eee71d5"),
            new LicenseId("4b0db404-458f-47c0-910b-fe7f9e8ceae2"),
            new LicenseId("2faa9947-7144-47c4-bc76-1a151fb09e34"),
            new LicenseId("ad947004-f1d3-40a1-bd15-3ec721ee7c65"),
            new LicenseId("6cbedeb6-83aa-4c19-97ae-ba7c37741cae"),
            new LicenseId("24a03de2-154d-4000-a2de-c1152bd54979"),
            new LicenseId("fe2f9584-cc26-4aef-bb4c-c52299b5b77e"),
            new LicenseId("f5a3483f-ac74-4a89-8edc-dce396b4fca1"),
            new LicenseId("bf29a7b0-91dc-4851-8a94-c63f358f3cda"),
            new LicenseId("ed2dcfa1-3fa1-41aa-9d05-c680f31f4478"),
            new LicenseId("ca8cc421-bcbc-44d9-8ef3-6e570e528d2b"),
            new LicenseId("962cfcad-aaf7-433d-ab17-601f3843dd79"),
    };
    /**
     * Empty array given to EIGHT_TRACK where SIXTEEN_TRACK gets combinedIds, and also the first
     * part passed to concat for combinedIds.
     */
    private static final LicenseId[] noProductIds = new LicenseId[0];
    /**
     * Five ints passed to both track editions as their int array argument; the studio editions get
     * emptyCodes in that position instead.
     */
    private static final int[] portOrderBasic = {0, 1, 3, 2, 5};
    private static final int[] portOrderExtended = {0, 1, 3, 2, 5, 6};

    /**
     * Passes productIdsA and an array of five more IDs to ArrayUtil.concat. The cast needs concat
     * to return a LicenseId[] at runtime, or initializing this class throws.
     */
    private static final LicenseId[] pluginIdsA = (LicenseId[]) ArrayUtil
            .concat(productIdsA, new LicenseId[]{new LicenseId("8f58138b-03aa-4e9d-83bd-a038c99a4ed5"), new LicenseId("1c116b76-2b07-4b16-bf2a-ed5f0bdcc661"), new LicenseId("f7b6f2a6-bfca-41ec-8646-b68e0f4cf12b"), new LicenseId("6aec6e78-9c1e-4c0b-8a88-0c2c37890a1d"), new LicenseId("dc06a9a5-b0b7-41f1-af45-a3a1d2173fb8")});
    /**
     * The second array given to concat is empty, so nothing is added to productIdsB here;
     * SIXTEEN_TRACK receives this field, not productIdsB itself.
     */
    private static final LicenseId[] pluginIdsB = (LicenseId[]) ArrayUtil.concat(productIdsB, new LicenseId[0]);

    /**
     * Thirty IDs, used only through combinedIds.
     */
    private static final LicenseId[] trackCountIds = {new LicenseId("5b7ab937-4f09-41fc-a379-983fb597b2ff"), new LicenseId("7e09068b-fee5-457e-afe4-7017661ebbd3"), new LicenseId("af7b5503-c955-489e-9461-164107d56bb6"), new LicenseId("9eaf8e7d-b8f7-4134-85c1-c7c77dd9fe92"), new LicenseId("0f2a027d-2bc3-4789-8a56-4d079a7e6137"), new LicenseId("c0281e6e-3d55-4e86-8c9b-0ce8cf3db67d"), new LicenseId("b84241c5-b8b7-403f-8422-8195cf6d3478"), new LicenseId("b1296326-cbf0-4797-9fc6-e2a6f2ce4a78"), new LicenseId("052cbe38-8ace-4ded-a4a9-de80a9f5fcea"), new LicenseId("85ca7753-049a-419a-bb37-d8c358b10932"), new LicenseId("726cd882-3d94-4140-b2b7-cfa7f416cc69"), new LicenseId("4a945068-35ff-469f-bc17-fda5d32b7baa"), new LicenseId("33344afa-c8fb-450f-8e82-65fd242a7837"), new LicenseId("71d887c3-77b6-4ebd-86a9-a23f54a0d606"), new LicenseId("43600afd-7226-4408-bbb6-b7b9cc2a6cee"), new LicenseId("44da1c7d-5fef-4d7a-9b1c-739324a59a97"), new LicenseId("0ae4fef0-e859-4085-a100-448f5158eafb"), new LicenseId("10c3be1f-ceb4-4bbc-bf35-af11285e58e0"), new LicenseId("40c0fe10-37ae-4d05-9ce1-d0bac5cd2b8e"), new LicenseId("4ae6d37a-5412-4691-aa8b-261e94e60c59"), new LicenseId("c6923eb3-e161-4eed-8a93-a4554287a77b"), new LicenseId("ca05aebd-ecaf-4d57-b0f6-c04ce81674c4"), new LicenseId("d1263096-fddf-438f-9c9f-ed9c1693e954"), new LicenseId("2ddd3d4f-04b9-4ad5-a6f7-08e01df14c0f"), new LicenseId("faea6af4-72db-42c6-adac-0f74d8ebdbbf"), new LicenseId("9ab5d37c-f1ae-47a0-b85d-0f5b7c4fdb90"), new LicenseId("5d016b16-be9c-4735-b9df-a533ee72528b"), new LicenseId("e74a80e4-9c17-49a8-9e84-98d07d6187bb"), new LicenseId("19749bf6-0974-4356-9bce-6ab3b5a1af04"), new LicenseId("6cccc56b-cd93-435d-bae0-4d10c35c387a")};
    /**
     * Uses the concat form that takes an array of arrays: the empty noProductIds, then
     * trackCountIds, then another empty array, so only trackCountIds supplies entries.
     */
    private static final LicenseId[] combinedIds = (LicenseId[]) ArrayUtil.concat(new LicenseId[][]{noProductIds, trackCountIds, new LicenseId[0]});

    /**
     * This empty ID array and the empty code array below are shared by all four studio constants,
     * with the ID array appearing in three argument positions in each.
     */
    private static final LicenseId[] emptyIds = new LicenseId[0];
    private static final int[] emptyCodes = new int[0];

    /**
     * Built from productIdsA, productIdsB, noProductIds and portOrderBasic. Apart from its code
     * and strings, it differs from SIXTEEN_TRACK in those three ID arrays and in three numbers: 1
     * against 2 in the fifth argument, 8 against 16, and 2 against -1 later in the numeric run.
     */
    private static final EditionInfo EIGHT_TRACK = new EditionInfo(15, "Vendor Studio 8-Track", "8-track",
            "https://www.vendor.example/8-track/utm_source=app/#upgrade", 1, true, false, false,
            productIdsA, false, productIdsB, false, noProductIds, false, portOrderBasic, false,
            false, false, false, false, false, false, true, false, 4, 8, 8, 2, 2, 8, 2, 1, -1,
            -1, 1, true, false);
    /**
     * Same shape as EIGHT_TRACK, but it takes pluginIdsA, pluginIdsB and combinedIds where
     * EIGHT_TRACK takes productIdsA, productIdsB and noProductIds.
     */
    private static final EditionInfo SIXTEEN_TRACK = new EditionInfo(16, "Vendor Studio 16-Track", "16-track",
            "https://www.vendor.example/16-track/utm_source=app/#upgrade", 2, true, false, false,
            pluginIdsA, false, pluginIdsB, false, combinedIds, false, portOrderBasic, false,
            false, false, false, false, false, false, true, false, 4, 8, 16, 2, 2, 8, -1, 1, -1,
            -1, 1, true, false);
    /**
     * STUDIO, STUDIO_BUY, STUDIO_INTERNAL and STUDIO_ALPHA take the same empty arrays, followed by
     * the same run of true flags and -1 numbers, so they differ in their leading arguments. The
     * track editions mostly pass false flags and positive numbers in those positions.
     */
    private static final EditionInfo STUDIO = new EditionInfo(11, "Vendor Studio", null,
            "https://www.vendor.example/account-profile/?utm_source=app#product", 7, false, false, true,
            emptyIds, true, emptyIds, true, emptyIds, true, emptyCodes, true, true, true, true,
            true, true, true, true, true, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, true, true);
    /**
     * The one public constant, usable without fromCode. Apart from its code and strings, it
     * differs from STUDIO in the fifth to seventh arguments: 6, true, true against 7, false,
     * false.
     */
    public static final EditionInfo STUDIO_BUY = new EditionInfo(-11, "Vendor Studio", null,
            "https://www.vendor.example/buy/?utm_source=app", 6, true, true, true, emptyIds, true,
            emptyIds, true, emptyIds, true, emptyCodes, true, true, true, true, true, true,
            true, true, true, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, true, true);
    /**
     * Passes null for both the third and fourth arguments, as STUDIO_ALPHA does; fromCode returns
     * it for code 14.
     */
    private static final EditionInfo STUDIO_INTERNAL = new EditionInfo(11, "Vendor Studio Internal", null, null, 4,
            false, false, true, emptyIds, true, emptyIds, true, emptyIds, true, emptyCodes,
            true, true, true, true, true, true, true, true, true, -1, -1, -1, -1, -1, -1, -1,
            -1, -1, -1, -1, true, true);
    /**
     * Returned by fromCode for 12. Apart from its code, name and the number 5, it matches
     * STUDIO_INTERNAL argument for argument.
     */
    private static final EditionInfo STUDIO_ALPHA = new EditionInfo(12, "Vendor Studio Alpha", null, null, 5,
            false, false, true, emptyIds, true, emptyIds, true, emptyIds, true, emptyCodes,
            true, true, true, true, true, true, true, true, true, -1, -1, -1, -1, -1, -1, -1,
            -1, -1, -1, -1, true, true);
}
