/*
 * Mutable holder for one week: start and end Date, a current Date and an int week index. Each is
 * set and read on its own, with no check that start precedes end or that currDate lies between
 * them.
 */
package com.tellazo.alpha.model;

import java.util.Date;

public class WeekInfoModel {
    private Date startDateOfWeek;
    private Date endDateOfWeek;
    private Date currDate;
    /**
     * Public and defaulting to 0, so callers may assign it directly as well as through
     * setIndexOfWeek.
     */
    public int indexOfWeek = 0;

    public void setCurrDate(Date currDate) {
        this.currDate = currDate;
    }

    public void setEndDateOfWeek(Date endDateOfWeek) {
        this.endDateOfWeek = endDateOfWeek;
    }

    public void setIndexOfWeek(int indexOfWeek) {
        this.indexOfWeek = indexOfWeek;
    }

    public void setStartDateOfWeek(Date startDateOfWeek) {
        this.startDateOfWeek = startDateOfWeek;
    }

    public int getIndexOfWeek() {
        return indexOfWeek;
    }

    public Date getStartDateOfWeek() {
        return startDateOfWeek;
    }

    public Date getEndDateOfWeek() {
        return endDateOfWeek;
    }

    public Date getCurrDate() {
        return currDate;
    }
}
