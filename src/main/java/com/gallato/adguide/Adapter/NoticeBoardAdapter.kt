package com.gallato.adguide.Adapter

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gallato.adguide.Models.NoticeBoardList
import com.gallato.adguide.R

/**
 * Lists notice descriptions. Tapping a row downloads that notice's document through the system
 * DownloadManager.
 */
class NoticeBoardAdapter(var context: Context,var noticeBoardList: List<NoticeBoardList>):
    RecyclerView.Adapter<NoticeBoardAdapter.NoticeBoardViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoticeBoardViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.sample_notice_board, parent, false)
        return NoticeBoardViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: NoticeBoardViewHolder, position: Int) {
        val list = noticeBoardList[position]
        holder.tvdescription.text=list.description
        // The lambda captures this row's item, so each tap downloads the document of the notice
        // bound at that position.
        holder.itemView.setOnClickListener {
            onDownload(list.documentPath )
        }    }

    override fun getItemCount(): Int {
        return noticeBoardList.size
    }
    private fun onDownload(url:String)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Every download uses the same title and file name "file.pdf" in the public Downloads
            // folder, whatever the notice.
            downloadFile("file.pdf","File Desc","https://www.notices.example/${url}")
        } else {
            downloadFile("file.pdf","File Desc","https://www.notices.example/${url}")
        }
    }
    private fun downloadFile(fileName: String?, desc: String?, url: String?) {

        val request = DownloadManager.Request(Uri.parse(url)) // Uri of the file to download

            .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE) // Download over Wi-Fi or mobile network
            .setTitle(fileName) // Title of notification
            .setDescription(desc) // Description of notification
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED) // Visibility of the download Notification

            .setAllowedOverMetered(true) // Set if download is allowed on a metered network

            .setAllowedOverRoaming(false) // Set if download is allowed on roaming network

            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName) // Set the local destination for the downloaded file to a path
        // getSystemService returns a nullable value; the cast throws if no download service is
        // returned.
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE)
                as DownloadManager
        // The id returned by enqueue is not kept, so this download cannot be queried or cancelled
        // from here later.
        downloadManager.enqueue(request) // enqueue puts the download request in the queue.
    }
        /**
         * The description view is looked up once per inflated row, not on every bind.
         */
        class NoticeBoardViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
            lateinit var tvdescription:TextView
            init {
                tvdescription = itemView.findViewById(R.id.tvdescription)
            }

        }
}
