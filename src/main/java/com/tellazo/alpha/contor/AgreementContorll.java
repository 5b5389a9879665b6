/*
 * Reuses every PublicControll request method unchanged, adding no members of its own.
 */
package com.tellazo.alpha.contor;

public class AgreementContorll extends PublicControll{
}
