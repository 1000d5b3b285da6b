package sk.fenvitix.medusa.utils.glideutils.barcode;

/**
 * Identifier of barcode for glide library
 */
public class CBarcodeIdentifier {

    /**
     * Raw barcode digits read by CBarcodeDataFetcher.
     */
    protected String mBarcode;

    public CBarcodeIdentifier(final String barcode) {
        mBarcode = barcode;
    }
}
