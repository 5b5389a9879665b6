package com.tellazo.alpha.event;

/**
 * 学习报告 日期选择
 */
public class StudyReportDaySelectedEvent {
}
