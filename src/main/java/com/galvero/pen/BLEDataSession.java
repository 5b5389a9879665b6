/*
 * Splits data into framed, CRC-checked packets and sends them over a connection one block at a
 * time. buildBlocks runs in state AfterSetURL: it cuts data into 256-byte chunks, frames each with
 * a header holding its block index, adds a closing packet and stores every packet as a BytesCodec
 * string. In state Transfering, sendCurrentBlock writes the current block and scheduleTimeout arms
 * a one-second retry timer. onPageReceived advances blockIndex on a matching reply or turns a
 * device error byte into an AFOTAUpdaterStatus code. The timer task runs on a single-thread
 * scheduler and touches the same fields.
 */
package com.galvero.pen;

import android.content.Context;

import com.galvero.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

class BLEDataSession {
    final static String TAG = "BLEDataSession";

    /**
     * Holds a BLEDataSessionStatus value, or 0 after reset; buildBlocks, sendCurrentBlock,
     * scheduleTimeout and waitBeforeWrite all do nothing in state 0.
     */
    public int state;
    public byte[] data;
    int lastPercent;

    /**
     * Encoded packets, one per 256-byte chunk plus the closing packet; the entry at index i holds
     * the chunk whose header page field is i.
     */
    public List<String> blocks;
    ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);
    public IBLEDataSession callback;
    public int blockIndex = 0;
    Future<?> timeoutFuture;

    public Context context;

    public int dataLength;
    /**
     * Timeouts allowed before failing. It is restored to 2 by each accepted reply and by reset, so
     * three consecutive one-second timeouts end the transfer.
     */
    public int retryCount = 2;

    public void waitBeforeWrite() {
        if (state == BLEDataSession.BLEDataSessionStatus.Transfering) {
            try {
                Thread.sleep(70);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
    public void onPageReceived(short page,boolean flgLastPkt,int code){
        LogUtil.e("dealOTAProcessReceived page=" + page + " " + flgLastPkt+" "+code);
        // Any reply cancels the pending timeout first, so a reply that arrives in time prevents a
        // resend.
        if (timeoutFuture!=null)
            timeoutFuture.cancel(true);
        boolean reportErr = true;
        int status = 0;
        // Only a packet flagged last, or one arriving while the final block is current, is read as
        // an acknowledgement. Anything else, and any reply while blocks is null, is treated as a
        // device error byte in code.
        if (blocks == null || (!flgLastPkt && blockIndex != blocks.size() - 1)) {
            switch (code){
                case 0x46:
                    status = AFOTAUpdaterStatus.StatusWriteOTAPktFormatErr;
                    code = 0;
                    break;
                case 0x41:
                    status = AFOTAUpdaterStatus.StatusWriteOTANoSpace;
                    code = 0;
                    break;
                case 0x42:
                    status = AFOTAUpdaterStatus.StatusWriteOTABatLowErr;
                    code = 0;
                    break;
                case 0x43:
                    status = AFOTAUpdaterStatus.StatusWriteOTAModeErr;
                    code = 0;
                    break;
                case 0x44:
                    status = AFOTAUpdaterStatus.StatusOTARangeErr;
                    code = 0;
                    break;

                case 0x45:
                    // write not finished yet: resend instead of reporting an error
                    callback.timeoutAfterWrited();
                    code = 0;
                    reportErr = false;
                    break;
                case 0x47:
                    status = AFOTAUpdaterStatus.StatusOTAFileIllegalErr;
                    code = 0;
                    break;
                case 0x48:
                    status = AFOTAUpdaterStatus.StatusFlashWriteErr;
                    code = 0;
                    break;
                default:
                    status = AFOTAUpdaterStatus.StatusWriteOTAUnknown;
                    break;
            }

            if (reportErr) {
                reset();
                callback.reportStatus(status, code);
            }
            return;
        }

        // Replies for any page other than the current one or the closing page are ignored. The
        // mask is needed because 0x8421 does not fit a positive short, so page holds it as a
        // negative value.
        if (page != blockIndex && (page & 0xFFFF) != 0x8421) {
            return;
        }
        retryCount = 2;
        // The closing packet's header carries page 0x8421 (bytes 0x84, 0x21 in buildBlocks), so a
        // reply for it, or for the last index, finishes the transfer.
        if ((page & 0xFFFF) == 0x8421 || page== blocks.size() - 1 ) {
            state = BLEDataSession.BLEDataSessionStatus.BlocksWriteDone;
            if (callback != null) {
                callback.reportStatus(state, 0);
            }
        }
        else if (page < blocks.size() - 1) {
            // Percent uses the index before the increment: with 10 blocks, a reply for page 4
            // reports 40 and moves to block 5. A repeated percent is reported only once.
            int percent = (int) ((float) blockIndex / (float) blocks.size() * 100.f);
            blockIndex++;
            if (callback != null && lastPercent != percent) {
                callback.reportStatus(BLEDataSession.BLEDataSessionStatus.Transfering, percent);
            }
            lastPercent = percent;
        }
    }
    public void buildBlocks(int conn) {
        // Requires state AfterSetURL and non-null data. It does not change state, so Transfering
        // must be set before sendCurrentBlock will send anything.
        if (state != BLEDataSessionStatus.AfterSetURL)
            return;

        blockIndex = 0;
        blocks = new ArrayList<>();

        byte[] data= this.data;
        dataLength = data.length;
        // With useFullOtaFile, the chunks come from xorPayload's output, including its 4-byte
        // length trailer, while dataLength counts only the bytes before that trailer.
        if(PenConfig.useFullOtaFile){
            data=xorPayload(data);
            dataLength = data.length-4;
        }


        int idx = 0;
        // A do-while, so empty data still yields one header-only packet before the closing one.
        do {
            int step = data.length - idx;
            if (step > 256) step = 256;
            byte[] byte1= Arrays.copyOfRange(data,idx,idx+step);
            byte[] signature = {(byte) 0xFF, (byte) 0xFE};
            byte[] endMarker = {(byte) 0xFF, (byte) 0xFD};

            List<byte[]> arr = new ArrayList<>();
            int len7 = idx / 256;

            // 8-byte header followed by the chunk, padded to an even length
            int attachedLen = byte1.length % 2 == 0 ? byte1.length : byte1.length+1;
            // The payload is written at offset 8 first; the header is filled in afterwards at
            // offset 0.
            ByteBuffer buffer_tmp2=ByteBuffer.allocate(attachedLen+8);
            buffer_tmp2.order(ByteOrder.BIG_ENDIAN);
            buffer_tmp2.position(8);
            buffer_tmp2.put(byte1);
            if(step%2!=0){
                buffer_tmp2.put((byte) 0xFF);
            }

            // The object count is the payload length plus 4: a full 256-byte chunk gives 260,
            // bytes 0x01 0x04, and a 233-byte tail is padded to 234 and gives 238.
            int attached_obj_count = 4 + attachedLen;


            ByteBuffer buffer=buffer_tmp2;


            int crc = 0;

            // header: 0x0017, object count, page index, two zero bytes
            byte[] byte4={(byte) 0, (byte) 0x17, (byte) ((attached_obj_count >> 8) & 0x0FF), (byte) (attached_obj_count & 0x0FF),
                    (byte) ((len7 >> 8) & 0x0FF), (byte) (len7 & 0x0FF), (byte) 0, (byte) 0};
            buffer.position(0);
            buffer.put(byte4);
            crc=CRC16.CRC16_XMODEM(buffer.array());

            byte byte5[] =  {(byte) ((crc >> 8) & 0x0FF), (byte) ((crc >> 0) & 0x0FF) };

            // Rewinding is required because packet.put(buffer) copies only from the current
            // position, which would otherwise drop the 8-byte header.
            buffer.position(0);

            // signature + payload + CRC + end marker
            ByteBuffer packet = ByteBuffer.allocate(buffer.capacity()+6);
            packet.put(signature);
            packet.put(buffer);
            packet.put(byte5);
            packet.put(endMarker);

            byte[] byte9 = packet.array();


            blocks.add(BytesCodec.encode(byte9));


            // idx advances by 256 on every chunk but the last, so idx / 256 above equals the list
            // index of the block.
            idx += step;
            if (idx >= data.length) {

                // closing packet after the last data block
                byte5 = new byte[8];
                // Header for the closing packet: object count 4 and page field 0x8421 with no
                // payload, framed like the data packets into 14 bytes.
                byte5[0]=(byte) (0 & 0x0FF);
                byte5[1]=(byte) (0x17 & 0x0FF);
                byte5[2]=(byte) (0 & 0x0FF);
                byte5[3]=(byte) (0x04 & 0x0FF);
                byte5[4]=(byte) (0x84 & 0x0FF);
                byte5[5]=(byte) (0x21 & 0x0FF);
                byte5[6]=(byte) (0 & 0x0FF);
                byte5[7]=(byte) (0 & 0x0FF);

                buffer=ByteBuffer.allocate(8);
                buffer.order(ByteOrder.BIG_ENDIAN);

                buffer.position(0);
                buffer.put(byte5);
                crc=CRC16.CRC16_XMODEM(buffer.array());

                byte5 = new byte[] {(byte) (( crc>>8 ) & 0xFF ),(byte) (( crc ) & 0xFF) };


                buffer.position(0);

                ByteBuffer endPacket = ByteBuffer.allocate(buffer.capacity()+6);
                endPacket.put(signature);
                endPacket.put(buffer);
                endPacket.put(byte5);
                endPacket.put(endMarker);

                byte[] byte6 = endPacket.array();

                blocks.add(BytesCodec.encode(byte6));

                state = BLEDataSessionStatus.AfterSetURL;
                if (callback != null) {
                    callback.reportStatus(BLEDataSessionStatus.AfterSetURL, 0);

                }
                return;
            }
        } while (true);
    }


    byte[] xorPayload(byte[] data){
        // Both payload offsets come from unsigned bytes of the image. With data[57] = 0x10 and
        // data[247] = 0x20, payloadStart1 is 528 and payloadStart2 is 528 + 256 + 32 = 816.
        int payloadStart1=((int)data[57]&0xFF)+512;
        int payloadStart2=payloadStart1+256+((int)data[247]&0xFF);

        byte[] key=new byte[4];
        byte[] payloadKeyIdx=new byte[4];

        // Key indexes are stored as bytes and read back unsigned with & 255, so (byte) 0xaf
        // selects data[175].
        if(PenState.workingMode==PenConfig.MODE_NORMAL||PenState.workingMode==PenConfig.MODE_OTA){
            payloadKeyIdx[0]=(byte) 0xaf;
            payloadKeyIdx[1]=(byte) 0xb0;
            payloadKeyIdx[2]=(byte) 0xb1;
            payloadKeyIdx[3]=(byte) 0xb2;
        }
        else if(PenState.workingMode==PenConfig.MODE_CALIB){
            payloadKeyIdx[0]=(byte) 0x7a;
            payloadKeyIdx[1]=(byte) 0x7b;
            payloadKeyIdx[2]=(byte) 0x7c;
            payloadKeyIdx[3]=(byte) 0x7d;

        }
        else if(PenState.workingMode==PenConfig.MODE_CALIB_START){
            payloadKeyIdx[0]=(byte) 0x9f;
            payloadKeyIdx[1]=(byte) 0xa0;
            payloadKeyIdx[2]=(byte) 0xa1;
            payloadKeyIdx[3]=(byte) 0xa2;
        }
        else{
            // unknown mode: raw data followed by its big-endian length
            int rawLength=data.length;
            ByteArrayOutputStream byte_out_s = new ByteArrayOutputStream();
            try {
                ByteBuffer bLength = ByteBuffer.allocate(4);
                bLength.order(ByteOrder.BIG_ENDIAN);
                bLength.putInt(rawLength);

                byte_out_s.write(data);
                byte_out_s.write(bLength.array());

            } catch (IOException e) {
                e.printStackTrace();
            }
            return byte_out_s.toByteArray();

        }

        byte[] payloadKeyCfg={};

        for(int i=0;i<4;i++){
            key[i]=(byte) (payloadKeyCfg[i] ^ data[payloadKeyIdx[i]&255]);
        }


        // The first 256 output bytes come from payloadStart1, the rest from payloadStart2 to the
        // end: a 2000-byte image with payloadStart2 at 816 gives 1184 + 256 = 1440 bytes.
        int payloadLength =data.length-payloadStart2+256;


        // xor-ed payload followed by its big-endian length
        byte[] tmp=new byte[payloadLength+4] ;
        ByteBuffer bPayloadLength = ByteBuffer.allocate(4);
        bPayloadLength.order(ByteOrder.BIG_ENDIAN);
        bPayloadLength.putInt(payloadLength);
        byte[] lengthBytes = bPayloadLength.array();
        tmp[payloadLength] = lengthBytes[0];
        tmp[payloadLength+1 ]= lengthBytes[1];
        tmp[payloadLength+2 ]= lengthBytes[2];
        tmp[payloadLength+3 ]= lengthBytes[3];

        for(int i=0;i<payloadLength;i++){
            if(i<256){
                tmp[i] = (byte) ((data[payloadStart1+i]^key[i%4])&0xFF);
            }
            else{
                tmp[i] = (byte) ((data[payloadStart2+i-256]^key[i%4])&0xFF);

            }
        }
        return  tmp;
    }
    /**
     * Sends only while Transfering. A missing block, because blocks is null or the index is past
     * the end, is reported as StatusUpdateBlockNull instead of being written.
     */
    public void sendCurrentBlock(BTLEAdt.ConnectedThread conn) {
        if (state == BLEDataSessionStatus.Transfering) {
            byte[] bytes = getCurrentBlock();
            if (bytes != null) {
                ByteChunk chunk = new ByteChunk(bytes, bytes.length);
                conn.prevCmd=new CommProcessor.PKTCMD(0x82, 0x82, true);
                conn.write(chunk);
            } else {
                callback.reportStatus(AFOTAUpdaterStatus.StatusUpdateBlockNull, 0);
            }
        }
    }

    public byte[] getCurrentBlock() {
        if (blocks == null) {
            LogUtil.e("blocks null");
            return null;
        } else if (blockIndex < blocks.size()) {
            return BytesCodec.decode((String) blocks.get(blockIndex));
        } else {
            LogUtil.e("idxBlock>= blocks.size() " + blocks.size());
            return null;
        }
    }
    /**
     * Unlike getCurrentBlock, this does no checks: blocks must be non-null and blockIndex in
     * range, or the list access throws.
     */
    public byte[] peekCurrentBlock() {
        return BytesCodec.decode((String) blocks.get(blockIndex));
    }

    public void scheduleTimeout() {
        if (BLEDataSession.this.state == BLEDataSessionStatus.Transfering) {
            if(timeoutFuture!=null)timeoutFuture.cancel(true);

            timeoutFuture = executor.schedule(new Runnable() {
                @Override
                public void run() {

                    // Runs on the executor thread one second later. With retries left it asks for
                    // a resend; once both retries are used, it resets and reports a timeout with
                    // the current block index.
                    if (retryCount > 0) {
                        retryCount--;
                        callback.timeoutAfterWrited();
                    } else  {
                        int blockIndex2=blockIndex;
                        reset();
                        callback.reportStatus(AFOTAUpdaterStatus.StatusErrorWritePageTimeout,blockIndex2);
                    }
                }
            }, 1, TimeUnit.SECONDS);
            timeoutFuture.isDone();
        }
    }

    /**
     * Cancels the timer and drops blocks, but leaves blockIndex, lastPercent, data and the
     * callback unchanged.
     */
    public void reset() {
        LogUtil.e("BLEDataSession reset");

        retryCount = 2;
        state = 0;
        blocks = null;
        if(timeoutFuture!=null)timeoutFuture.cancel(true);
    }

    /**
     * reportStatus carries both these codes and AFOTAUpdaterStatus codes, and some values
     * coincide: AfterSetURL, Transfering and BlocksWriteDone equal WriteOTAReady, WriteOTAReport
     * and WriteOTADone.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BLEDataSessionStatus {
        public int FileSizeIllegal = 1;
        int AfterSetURL = 2;
        int Transfering = 3;
        int BlocksWriteDone = 5;
    }
    /**
     * timeoutAfterWrited is called on a timeout with retries left and for device byte 0x45.
     * reportStatus's second value is a percent, a page index, a device byte or 0, depending on the
     * code.
     */
    public interface  IBLEDataSession {
        void timeoutAfterWrited();
        void reportStatus(@BLEDataSessionStatus int code, int message);
        Context getContext();
    }
}
