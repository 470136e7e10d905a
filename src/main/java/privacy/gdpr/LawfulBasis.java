/*
 * Six constants, one per lawful basis, with no fields or methods.
 */
package privacy.gdpr;

public enum LawfulBasis{
    CONSENT,
    CONTRACT,
    LEGAL_OBLIGATION,
    VITAL_INTERESTS,
    PUBLIC_TASK,
    LEGITIMATE_INTERESTS

}
