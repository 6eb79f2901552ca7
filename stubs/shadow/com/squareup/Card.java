// Stand-in for the maker's shaded card model (no public artifact): written from this project's
// callers. A card as read by a reader or keyed in: number (com.squareup.Pan), holder, expiry, issuer
// and, for swipes, the encrypted track data with the reader kind that made it.
package shadow.com.squareup;

import com.squareup.Pan;
import java.util.Objects;

public final class Card {
  public enum Brand {
    VISA("Visa"), MASTERCARD("Mastercard"), AMERICAN_EXPRESS("American Express"),
    DISCOVER("Discover"), DISCOVER_DINERS("Diners Club"), JCB("JCB"), UNION_PAY("UnionPay"),
    INTERAC("Interac"), EFTPOS("eftpos"), EBT("EBT"), SQUARE_GIFT_CARD_V2("Square Gift Card"),
    SQUARE_CAPITAL_CARD("Square Card"), UNKNOWN("Card");

    private final String humanName;

    Brand(String humanName) {
      this.humanName = humanName;
    }

    public String getHumanName() {
      return humanName;
    }
  }

  /** How the card data was captured: keyed in, or the encrypted track of a reader kind. */
  public enum InputType {
    MANUAL, X2_ENCRYPTED_TRACK, T2_ENCRYPTED_TRACK, R4_ENCRYPTED_TRACK, R6_ENCRYPTED_TRACK
  }

  public enum IssuerBank {
    UNKNOWN
  }

  private final InputType inputType;
  private final String trackData;
  private final Pan pan;
  private final String name;
  private final Brand brand;
  private final String expirationYear;
  private final String expirationMonth;
  private final String issuerIdNumber;
  private final IssuerBank issuerBank;

  private Card(Builder b) {
    inputType = b.inputType;
    trackData = b.trackData;
    pan = b.pan;
    name = b.name;
    brand = b.brand == null ? Brand.UNKNOWN : b.brand;
    expirationYear = b.expirationYear;
    expirationMonth = b.expirationMonth;
    issuerIdNumber = b.issuerIdNumber;
    issuerBank = b.issuerBank == null ? IssuerBank.UNKNOWN : b.issuerBank;
  }

  public InputType getInputType() { return inputType; }
  public String getTrackData() { return trackData; }
  public Pan getPan() { return pan; }
  public String getName() { return name; }
  public Brand getBrand() { return brand; }
  public String getExpirationYear() { return expirationYear; }
  public String getExpirationMonth() { return expirationMonth; }
  public String getIssuerIdNumber() { return issuerIdNumber; }
  public IssuerBank getIssuerBank() { return issuerBank; }

  @Override public boolean equals(Object o) {
    if (!(o instanceof Card)) return false;
    Card c = (Card) o;
    return inputType == c.inputType && Objects.equals(trackData, c.trackData)
        && Objects.equals(pan, c.pan) && Objects.equals(name, c.name) && brand == c.brand
        && Objects.equals(expirationYear, c.expirationYear)
        && Objects.equals(expirationMonth, c.expirationMonth)
        && Objects.equals(issuerIdNumber, c.issuerIdNumber) && issuerBank == c.issuerBank;
  }

  @Override public int hashCode() {
    return Objects.hash(inputType, trackData, pan, name, brand, expirationYear, expirationMonth,
        issuerIdNumber, issuerBank);
  }

  /** Leaves out the number, name and track data. */
  @Override public String toString() {
    return "Card{brand=" + brand + ", inputType=" + inputType + ", issuerBank=" + issuerBank + "}";
  }

  public static final class Builder {
    private InputType inputType;
    private String trackData;
    private Pan pan;
    private String name;
    private Brand brand;
    private String expirationYear;
    private String expirationMonth;
    private String issuerIdNumber;
    private IssuerBank issuerBank;

    public Builder inputType(InputType inputType) { this.inputType = inputType; return this; }
    public Builder trackData(String trackData) { this.trackData = trackData; return this; }
    public Builder pan(Pan pan) { this.pan = pan; return this; }
    public Builder name(String name) { this.name = name; return this; }
    public Builder brand(Brand brand) { this.brand = brand; return this; }
    public Builder expirationYear(String expirationYear) { this.expirationYear = expirationYear; return this; }
    public Builder expirationMonth(String expirationMonth) { this.expirationMonth = expirationMonth; return this; }
    public Builder issuerIdNumber(String issuerIdNumber) { this.issuerIdNumber = issuerIdNumber; return this; }
    public Builder issuerBank(IssuerBank issuerBank) { this.issuerBank = issuerBank; return this; }

    public Card build() {
      return new Card(this);
    }
  }
}
