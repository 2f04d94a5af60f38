package unnamed

/** An emulated STB model: its id (stored in profiles as "stb_model") and display name. */
class FirmwareModel private constructor(val id: String, val name: String) {
    override fun toString(): String = id

    companion object {
        const val DEFAULT_ID = "MAG250"

        /** Every model, one instance each, in the order the model lists show them. */
        @JvmField
        val ALL: List<FirmwareModel> = listOf(
            FirmwareModel("MAG200", "MAG 200"),
            FirmwareModel("MAG250", "MAG 250"),
            FirmwareModel("MAG254", "MAG 254"),
            FirmwareModel("MAG270", "MAG 270"),
            FirmwareModel("MAG322", "MAG 322"),
            FirmwareModel("MAG351", "MAG 351"),
            FirmwareModel("AuraHD", "Aura HD"),
        )

        /** The model with this id; an unknown id throws IllegalArgumentException. */
        @JvmStatic
        fun parse(id: String): FirmwareModel =
            ALL.firstOrNull { it.id == id } ?: throw IllegalArgumentException("Unknown STB model: $id")
    }
}
