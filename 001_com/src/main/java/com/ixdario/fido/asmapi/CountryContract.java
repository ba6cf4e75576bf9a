package com.ixdario.fido.asmapi;

import java.util.List;

/**
 * What the country list screen (ChooseCountryCommonActivity) asks of its presenter,
 * CountryChoosePresenter: the countries to show, grouped by their first letter, filtered by a
 * search, and the group of a letter of the index bar.
 */
public interface CountryContract {
    /**
     * The supported countries; restrict and serverIso leave China out of a registration whose
     * server country is not set, action "REGISTER" takes the registration rules.
     */
    void loadCountries(boolean restrict, String action, String currentIso, boolean serverIso);

    /**
     * Only the countries of these ISO codes.
     */
    void loadCountriesByCodes(List<String> countryCodes, String currentIso);

    /**
     * The countries whose name holds the keyword (all of them for an empty one).
     */
    void filterCountries(String keyword);

    /**
     * Scrolls to the group of the letter.
     */
    void selectByIsoCode(String letter);
}
