/*
 * Clears the standard signature view reached through the given replay thread. The replay thread
 * posts this task to tvCheckBack, so the clear runs on the UI thread after playback has been
 * stopped.
 */
package com.tellazo.alpha.fragment;

class ClearStandardSignatureTask implements Runnable {
                    final WritingModel2FragmentMarkCommentClickStandardReplayThread standardDrawThread;

                    ClearStandardSignatureTask(WritingModel2FragmentMarkCommentClickStandardReplayThread standardDrawThread) {
                        this.standardDrawThread = standardDrawThread;
                    }

                    @Override
                    public void run() {
                        standardDrawThread.drawTask.startListener.commentListener.standardSignatureView.clear();
                    }
                }
